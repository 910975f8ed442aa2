package app.ui.clicks

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import androidx.core.content.ContextCompat

class OnNotMatchCallback(val host: LockOverlayWindow) : (Int) -> Unit {

    override fun invoke(availableTimes: Int) {
        if (!LockService.isActive) return
        Log.e("fingerprintIdentify", "onNotMatch called, available Times ${availableTimes}, thread : ${Thread.currentThread().name}")

        // After five or more failed attempts, hide the fingerprint icon
        val lockView = host
        if (lockView.failedAttempts >= 5) {
            lockView.binding.fingerprintIcon.visibility = View.GONE
            Utils.onStartAction?.invoke()
            return
        }

        // Otherwise, tint the fingerprint icon red
        lockView.availableTimes = availableTimes
        lockView.binding.fingerprintIcon.imageTintList = ContextCompat.getColorStateList(lockView.context, R.color.red)

        // Handle different lock types
        if (lockView.lockType == "pattern_lock") {
            // Pattern lock type: show the error message with a shake
            lockView.binding.messageText.visibility = View.VISIBLE
            lockView.binding.messageText.text = lockView.context.getString(R.string.verification_failed)
            val shakeAnimation = AnimationUtils.loadAnimation(lockView.context, R.anim.shake_pf)
            lockView.binding.messageText.startAnimation(shakeAnimation)

            // Post the follow-up action after 2 seconds
            lockView.handler.postDelayed(TransparentRunnable(lockView, 1), 2000)
        } else {
            // Other lock types: show the error message with a shake
            lockView.binding.messageText.visibility = View.VISIBLE
            lockView.binding.messageText.text = lockView.context.getString(R.string.verification_failed)
            val shakeAnimation = AnimationUtils.loadAnimation(lockView.context, R.anim.shake_pf)
            lockView.binding.messageText.startAnimation(shakeAnimation)

            // Post the follow-up action after 2 seconds
            lockView.handler.postDelayed(ResetRunnable(lockView, 0), 2000)
        }
    }

}
