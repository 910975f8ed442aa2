/*
 * Turns the system's device-admin broadcasts into a true or false state handed to the shared
 * callback in Utils, through notifyStatus; a disable request instead returns warning text for the
 * system to show.
 */
package applock.applocker.lockapp.password.locker.receiver

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import applock.applocker.lockapp.password.locker.R
import app.locker.utils.Utils

class DeviceAdmin : DeviceAdminReceiver() {

    /**
     * Only the active flag reaches the callback, and nothing is reported if no callback is set.
     */
    fun notifyStatus(context: Context, msg: String, active: Boolean) {
        context.getString(R.string.admin_receiver_status, msg)
        // Reports the new admin state to whoever registered the callback
        Utils.onBooleanCallback?.invoke(active)
    }

    /**
     * The system shows this text to the user before confirming deactivation.
     */
    override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
        return context.getString(R.string.admin_receiver_status_disable_warning)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        val msg = context.getString(R.string.admin_receiver_status_disabled)
        notifyStatus(context, msg, false)
    }

    override fun onEnabled(context: Context, intent: Intent) {
        val msg = context.getString(R.string.admin_receiver_status_enabled)
        notifyStatus(context, msg, true)
    }

    /**
     * A password change sends false, the same value a disable sends.
     */
    override fun onPasswordChanged(context: Context, intent: Intent, userHandle: UserHandle) {
        val msg = context.getString(R.string.admin_receiver_status_pw_changed)
        notifyStatus(context, msg, false)
    }
}
