package app.ads

import android.content.Context
import android.support.v4.media.c_2
import viewmodel.Logger as AnalyticsLogger2
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.InterAdPair
import com.dev.bytes.adsmanager.loadInterAd

class InterstitialShowCallback(
    val context: Context,
    val onDismissedCallback: (() -> Unit)?,
    val reloadOnDismiss: Boolean,
    val adUnitType: ADUnitType,
    val onLoadedCallback: ((InterAdPair) -> Unit)?,
    val onShowedCallback: (() -> Unit)?
) : c_2() {
    override fun i() {
        AnalyticsLogger2.isFullScreenAdShowing = false
        AnalyticsLogger2.logEvent(context, "inter_ad_dismissed")
        me.a_2.b.a("inter AM Ad was dismissed.")
        onDismissedCallback?.invoke()
        var newInterAdPair = InterAdPair(null)
        if(reloadOnDismiss)
            loadInterAd(
                context,
                adUnitType,
                onShowedCallback = onShowedCallback,
                onFailedCallback = onDismissedCallback,
                onLoadedCallback = onLoadedCallback,
                reload = true
            )
    }

    override fun k(p0: j7.a_2) {
        AnalyticsLogger2.isFullScreenAdShowing = false

        me.a_2.b.a("Inter AM Ad failed to show.")
        var newInterAdPair = InterAdPair(null)
    }

    override fun m() {
        AnalyticsLogger2.logEvent(context, "inter_ad_showed")
        AnalyticsLogger2.isFullScreenAdShowing = true
        onShowedCallback?.invoke()
        me.a_2.b.a("inter AM Ad showed fullscreen content.")
    }
}
