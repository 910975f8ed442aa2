package extensions

import android.content.Context
import permission.AppUtils

object ContextUtils {
    /** The service can lock apps: it sees the foreground app (usage access) and may draw its lock over it. */
    fun isLockingAllowed(context: Context) =
        AppUtils.hasUsageStatsPermission(context) && AppUtils.canDrawOverlays(context)
}
