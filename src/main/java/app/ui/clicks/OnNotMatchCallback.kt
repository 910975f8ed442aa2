package app.ui.clicks

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import androidx.core.content.ContextCompat

/**
 * Handles one fingerprint mismatch. It receives the remaining attempt count.
 */
class OnNotMatchCallback(val host: LockOverlayWindow) : (Int) -> Unit {

    override fun invoke(availableTimes: Int) {
        if (!LockService.isActive) return
        Log.e("fingerprintIdentify", "onNotMatch called, available Times ${availableTimes}, thread : ${Thread.currentThread().name}")

        // After five or more failed attempts, hide the fingerprint icon
        if (host.failedAttempts >= 5) {
            // At the threshold it returns before storing availableTimes, and calls
            // Utils.onStartAction only if it is set.
            host.binding.fingerprintIcon.visibility = View.GONE
            Utils.onStartAction?.invoke()
            return
        }

        // Otherwise, tint the fingerprint icon red
        host.availableTimes = availableTimes
        // OnFailedCallback reads this value and continues only when exactly 1 attempt is left.
        host.binding.fingerprintIcon.imageTintList = ContextCompat.getColorStateList(host.context, R.color.red)

        // Handle different lock types
        if (host.lockType == "pattern_lock") {
            // Pattern lock type: show the error message with a shake
            host.binding.messageText.visibility = View.VISIBLE
            // Both branches show the same shaken message; they differ only in the runnable posted.
            host.binding.messageText.text = host.context.getString(R.string.verification_failed)
            val shakeAnimation = AnimationUtils.loadAnimation(host.context, R.anim.shake_pf)
            host.binding.messageText.startAnimation(shakeAnimation)

            // Post the follow-up action after 2 seconds
            host.handler.postDelayed(TransparentRunnable(host, 1), 2000)
        } else {
            // Other lock types: show the error message with a shake
            host.binding.messageText.visibility = View.VISIBLE
            // The handler is not cleared here, so quick repeated mismatches each queue a
            // follow-up.
            host.binding.messageText.text = host.context.getString(R.string.verification_failed)
            val shakeAnimation = AnimationUtils.loadAnimation(host.context, R.anim.shake_pf)
            host.binding.messageText.startAnimation(shakeAnimation)

            // Post the follow-up action after 2 seconds
            host.handler.postDelayed(ResetRunnable(host, 0), 2000)
        }
    }

}
