package permission

import android.content.Context

// Lock permission checks, under the name its callers use
object t_2 {
    // Usage access and draw-over-apps, which locking needs
    fun n(context: Context): Boolean = AppUtils.hasRequiredPermissions(context)

    // The phone's maker keeps its own auto-start switch
    fun e(): Boolean = AutoStartHelper.autoStartScreen() != null

    fun f(context: Context): Boolean = AppUtils.canDrawOverlays(context)
}
