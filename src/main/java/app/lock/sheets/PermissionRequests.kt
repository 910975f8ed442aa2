package app.lock.sheets

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import permission.AppUtils
import permission.AutoStartHelper

/**
 * One permission the lock needs, asked from the permission sheet: [asyncShow] sends the user to its system screen
 * (the host activity's onActivityResult hears the return) unless it is granted, and [permissionCallback] hears
 * when it is granted.
 */
abstract class PermissionRequest(val context: Context?) {
    var permissionCallback: ((Boolean) -> Unit)? = null

    abstract fun isGranted(context: Context): Boolean

    abstract fun open(activity: Activity)

    // [onShown] hears whether the system screen was opened
    fun asyncShow(onShown: ((Boolean) -> Unit)? = null) {
        val activity = context as? Activity ?: return
        val granted = isGranted(activity)
        if (!granted) {
            Utils.isLocked = true
            open(activity)
        }
        onShown?.invoke(!granted)
        if (isGranted(activity)) permissionCallback?.invoke(true)
    }
}

class UsagePermission(context: Context?) : PermissionRequest(context) {
    override fun isGranted(context: Context) = AppUtils.hasUsageStatsPermission(context)

    override fun open(activity: Activity) = activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1000)
}

class DisplayOverPermission(context: Context?) : PermissionRequest(context) {
    override fun isGranted(context: Context) = AppUtils.canDrawOverlays(context)

    override fun open(activity: Activity) = activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 2000)
}

// The makers' auto-start switch can't be read: it counts as granted once the user was sent to its screen
class AutostartPermission(context: Context?) : PermissionRequest(context) {
    override fun isGranted(context: Context) = AutoStartHelper.isAutoStartEnabled(context)

    override fun open(activity: Activity) {
        PrefsUtil.putBoolean(activity, "is_autostart_enabled", true)
        AutoStartHelper().openAutoStartSettings(activity)
    }
}

/** Brings the permission sheet's host screen back from the system settings once [watchedOp] changes for this app. */
open class OpReturnListener(val sheet: PermissionBottomSheet, private val watchedOp: String) : AppOpsManager.OnOpChangedListener {
    override fun onOpChanged(op: String?, packageName: String?) {
        val host = sheet.hostContext ?: return
        if (op != watchedOp || packageName != host.packageName) return
        (host.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(this)
        host.startActivity(Intent(host, host.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}

// the sheet's names for its overlay and usage-access watchers
class VideoItem(sheet: PermissionBottomSheet) : OpReturnListener(sheet, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW)

class UsageOpListener(sheet: PermissionBottomSheet) : OpReturnListener(sheet, AppOpsManager.OPSTR_GET_USAGE_STATS)
