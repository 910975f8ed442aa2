/*
 * On every animation frame, checks whether the stored interstitial is loaded and, if so, shows it
 * over the splash screen.
 */
package app.lock.listeners

import android.animation.ValueAnimator
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import ads.AdStore

class SplashAdUpdateListener(private val activity: SplashActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Retries on each frame until AdStore.isAdShown turns true, which AdShownFlagFunction
        // sets.
        if (!AdStore.isAdShown) {
            val interAd = AdStore.interAd
            if (interAd != null && interAd.isLoaded()) {
                val app = activity.application as App
                interAd.showAd(activity)
            }
        }
    }
}
