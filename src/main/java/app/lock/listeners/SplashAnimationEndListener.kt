/*
 * Sends the splash screen on to its next screen when the animation ends, after the base handler
 * has run.
 */
package app.lock.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity

class SplashAnimationEndListener(private val activity: SplashActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.navigateToNextScreen()
    }
}
