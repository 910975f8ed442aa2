package bundles

import android.content.Intent
import android.view.View
import app.lock.sheets.SecurityQuestionSheet
import app.locker.utils.Utils
import app.ui.clicks.LockOverlayWindow
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.PermissionTransparentActivity

/** Delayed steps posted by several screens; [kind] picks the step for [host]. */
class ReminderRunnable(private val host: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // fingerprint unusable while the device is locked: drop the notice
            1 -> (host as LockOverlayWindow).binding.lockedText.visibility = View.GONE
            // usage access screen opened: show the guide over it
            2 -> {
                val activity = host as CheckActivity
                activity.startActivity(Intent(activity, PermissionTransparentActivity::class.java))
            }
            // wrong PIN shown: clear it for the next try
            3 -> (host as LockActivity).pinLayoutBinding?.let {
                it.tvError.text = ""
                it.pinView.clear()
                it.pinView.setUpErrorCodeViews(false)
            }
            // vault job finished: media scanning is over
            4 -> Utils.isMediaScanning = false
            // security question field tapped: open the question list
            else -> (host as SecurityQuestionSheet).showQuestionPopup()
        }
    }
}
