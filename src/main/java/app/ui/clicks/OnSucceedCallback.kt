package app.ui.clicks

import android.util.Log
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import bundles.DelayedActionRunnable
import androidx.core.content.ContextCompat

/**
 * Handles a fingerprint match.
 */
class OnSucceedCallback(val host: LockOverlayWindow) : () -> Unit {
    override fun invoke() {
        Log.e("fingerprintIdentify", "onSucceed called , thread : ${Thread.currentThread().name}")
        if (!LockService.isActive) return

        // Tint the fingerprint icon with the done color
        host.binding.fingerprintIcon.imageTintList = ContextCompat.getColorStateList(host.context, R.color.done)

        // Hide the countdown and drop pending callbacks
        host.hideCountdown()
        // Clearing drops pending mismatch or lockout follow-ups, so they cannot run after success.
        host.handler.removeCallbacksAndMessages(null)

        // Run the delayed action after 200ms
        host.handler.postDelayed(DelayedActionRunnable(host, 1), 200)
    }

}
