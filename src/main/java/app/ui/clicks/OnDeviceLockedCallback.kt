package app.ui.clicks

import android.util.Log
import android.view.View
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import bundles.ReminderRunnable

/**
 * Runs when fingerprint start fails because the device is locked. It does nothing while
 * LockService.isActive is false.
 */
class OnDeviceLockedCallback(val host: LockOverlayWindow) : () -> Unit {

    override fun invoke() {
        Log.e("fingerprintIdentify", "onStartFailedByDeviceLocked called")
        if (!LockService.isActive) return

        val lockType = host.lockType

        host.binding.lockedText.visibility = View.VISIBLE

        // Any lockType other than "pattern_lock" gets the PIN message.
        if (lockType == "pattern_lock") {
            // Device was locked during pattern lock
            host.binding.lockedText.text =
                host.context.getString(R.string.finger_print_locked_pattern)
        } else {
            // Device was locked during PIN lock
            host.binding.lockedText.text = host.context.getString(R.string.fingerprint_locked_pin)
        }

        host.binding.lockedText.visibility = View.VISIBLE

        // Clear pending callbacks, then post the follow-up after 2 seconds
        host.handler.removeCallbacksAndMessages(null)
        // The handler was cleared just above, so this is the only task left pending on it.
        host.handler.postDelayed(ReminderRunnable(host, 1), 2000) // 2 seconds delay
    }

}
