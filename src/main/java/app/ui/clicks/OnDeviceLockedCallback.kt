package app.ui.clicks

import android.util.Log
import android.view.View
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import bundles.ReminderRunnable

class OnDeviceLockedCallback(val host: LockOverlayWindow) : () -> Unit {

    override fun invoke() {
        Log.e("fingerprintIdentify", "onStartFailedByDeviceLocked called")
        if (!LockService.isActive) return

        val view = host
        val lockType = view.lockType

        view.binding.lockedText.visibility = View.VISIBLE

        if (lockType == "pattern_lock") {
            // Device was locked during pattern lock
            view.binding.lockedText.text =
                view.context.getString(R.string.finger_print_locked_pattern)
        } else {
            // Device was locked during PIN lock
            view.binding.lockedText.text = view.context.getString(R.string.fingerprint_locked_pin)
        }

        view.binding.lockedText.visibility = View.VISIBLE

        // Clear pending callbacks, then post the follow-up after 2 seconds
        view.handler.removeCallbacksAndMessages(null)
        view.handler.postDelayed(ReminderRunnable(host, 1), 2000) // 2 seconds delay
    }

}
