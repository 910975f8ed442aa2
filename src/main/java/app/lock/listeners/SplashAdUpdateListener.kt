package app.lock.listeners

import android.animation.ValueAnimator
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import ads.AdState

class SplashAdUpdateListener(private val activity: SplashActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (!AdState.isAdShown) {
            val interAd = AdState.splashInterAd
            if (interAd != null && interAd.isLoaded()) {
                val app = activity.application as App
                interAd.showAd(activity)
            }
        }
    }
}
