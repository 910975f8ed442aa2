package app.ads

import android.content.Context
import android.support.v4.media.c_2
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.InterAdPair
import j7.j_2

class InterstitialLoadCallback(
    val onFailedCallback: (() -> Unit)?,
    val onLoadedCallback: ((InterAdPair) -> Unit)?,
    val context: Context,
    val onDismissedCallback: (() -> Unit)?,
    val reloadOnDismiss: Boolean,
    val adUnitType: ADUnitType,
    val onShowedCallback: (() -> Unit)?
) : c_2() {
    override fun j(loadAdError: j_2) {
        me.a_2.b.a("onFailed Inter AM " + loadAdError.b)
        var newInterAdPair = InterAdPair(null)
        if (onFailedCallback != null) {
            onFailedCallback.invoke()
        }
    }

    override fun l(loadedAd: Any) {
        val interstitialAd = loadedAd as p7.a_2
        interstitialAd.b(
            InterstitialShowCallback(
                context,
                onDismissedCallback,
                reloadOnDismiss,
                adUnitType,
                onLoadedCallback,
                onShowedCallback,
            )
        )
        if (onLoadedCallback != null) {
            onLoadedCallback.invoke(InterAdPair(interstitialAd))
        }
    }
}
