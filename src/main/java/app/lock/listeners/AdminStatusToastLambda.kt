/*
 * Shows a short toast whose text is the enabled or disabled admin status string, chosen by the
 * Boolean argument.
 */
package app.lock.listeners

import android.widget.Toast
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity

class AdminStatusToastLambda(private val activity: SettingActivity) : Function1<Boolean, Unit> {
    /**
     * The activity supplies both the toast's context and the string lookup, so it must still be
     * usable when invoked.
     */
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            Toast.makeText(activity, activity.getString(R.string.admin_receiver_status_enabled), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, activity.getString(R.string.admin_receiver_status_disabled), Toast.LENGTH_SHORT).show()
        }
    }
}
