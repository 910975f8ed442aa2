package app.ui.clicks

import android.util.Log
import android.view.View
import bundles.DelayedActionRunnable
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService

/**
 * Runs when fingerprint identification fails.
 */
class OnFailedCallback(val host: LockOverlayWindow) : (Boolean) -> Unit {
    override fun invoke(isOnSuccessTriggered: Boolean) {

        // Log the callback event
        Log.e("fingerprintIdentify", "onFailed called $isOnSuccessTriggered")

        // Mark fingerprint as failed
        if (isOnSuccessTriggered) {
            // This is set before the service check, so it happens even when the rest is skipped.
            host.isForced = true
        }

        // Continue only while the service flag is set, and either the flag is true or one attempt is left
        if (!LockService.isActive || (!isOnSuccessTriggered && host.availableTimes != 1)) return

        // Setting 5 reaches the threshold in OnNotMatchCallback, so later mismatches hide the icon
        // instead of tinting it.
        host.failedAttempts = 5
        host.binding.apply {
            lockedText.visibility = View.VISIBLE
            messageText.visibility = View.GONE

            // Set locked text based on lock type
            if (host.lockType == "pattern_lock") {
                lockedText.text = host.context.getString(R.string.finger_print_locked_pattern)
            } else {
                lockedText.text = host.context.getString(R.string.fingerprint_locked_pin)
            }
        }

        // Clear pending callbacks, then post the follow-up after 2 seconds
        host.handler.removeCallbacksAndMessages(null)
        // The clear above drops follow-ups queued by mismatch callbacks, so only this one runs.
        host.handler.postDelayed(DelayedActionRunnable(host, 2), 2000)
    }



}
