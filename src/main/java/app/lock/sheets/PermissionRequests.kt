package app.lock.sheets

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent

/**
 * One permission the lock needs, asked from the permission sheet's row: [asyncShow] lets the row's own click case
 * ([ask]: check, watch, open the system screen, close the sheet) run unless it is granted, and [permissionCallback]
 * hears when it is granted.
 */
abstract class PermissionRequest(val context: Context?, private val ask: () -> Unit) {
    var permissionCallback: ((Boolean) -> Unit)? = null

    abstract fun isGranted(context: Context): Boolean

    // [onShown] hears whether the system screen was opened
    fun asyncShow(onShown: ((Boolean) -> Unit)? = null) {
        val ctx = context ?: return
        val granted = isGranted(ctx)
        if (!granted) ask()
        onShown?.invoke(!granted)
        if (isGranted(ctx)) permissionCallback?.invoke(true)
    }
}

/** Brings the permission sheet's host screen back from the system settings once [watchedOp] changes for this app. */
open class OpReturnListener(val sheet: PermissionBottomSheet, private val watchedOp: String) : AppOpsManager.OnOpChangedListener {
    // the sheet closes itself (and forgets its context) soon after opening the system screen: keep the host's now
    private val hostContext = sheet.hostContext

    override fun onOpChanged(op: String?, packageName: String?) {
        val host = hostContext ?: return
        if (op != watchedOp || packageName != host.packageName) return
        (host.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(this)
        host.startActivity(Intent(host, host.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}

// the sheet's overlay and usage-access watchers
class OverlayOpListener(sheet: PermissionBottomSheet) : OpReturnListener(sheet, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW)

class UsageOpListener(sheet: PermissionBottomSheet) : OpReturnListener(sheet, AppOpsManager.OPSTR_GET_USAGE_STATS)
