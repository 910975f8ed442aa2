package l0

import android.content.Context
import android.view.ViewGroup
import applock.applocker.lockapp.password.locker.App
import viewmodel.Logger

/** The lock window's ads: logs them and shows the banner the app preloaded. */
object AdLogger : Logger("AdLogger") {

    /** Moves the banner the app preloaded (App.bannerAd) into [container]. */
    fun showBanner(context: Context, container: ViewGroup) {
        val adView = (context.applicationContext as App).bannerAd ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }
}
