package app.ui.clicks

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.lock.listeners.CheckActivityOpListener
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity

/** Clicks of the lock window's fingerprint icon, the permission-check screen's overlay button and the search screen's back arrow (7). */
class ClickDispatcher(private val target: Any, private val kind: Int = 0) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (target as SearchActivity).finish()
            else -> if (target is LockOverlayWindow) {
                // retry the fingerprint unless a lock-out countdown runs
                if (LockService.isRunning) target.scheduleFingerprint()
            } else {
                // overlay permission: watch for it to flip, then open its system screen
                val activity = target as CheckActivity
                activity.appOpsListener = CheckActivityOpListener(activity)
                (activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                    .startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, activity.packageName, activity.appOpsListener!!)
                activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 2000)
            }
        }
    }
}
