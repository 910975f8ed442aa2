/*
 * Receives the result of an interstitial load request. On failure it logs the error message and
 * runs the optional failure callback. On success it attaches an InterstitialShowCallback built
 * from the same context, callbacks and settings, then passes the ad, wrapped in an InterAdPair, to
 * the optional loaded callback.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.InterAdPair
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val onFailedCallback: (() -> Unit)?,
    val onLoadedCallback: ((InterAdPair) -> Unit)?,
    val context: Context,
    val onDismissedCallback: (() -> Unit)?,
    val reloadOnDismiss: Boolean,
    val adUnitType: ADUnitType,
    val onShowedCallback: (() -> Unit)?
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("Ads", "onFailed Inter AM " + loadAdError.message)
        if (onFailedCallback != null) {
            onFailedCallback.invoke()
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The show callback is attached before the ad reaches onLoadedCallback, so a caller that
        // shows the ad at once still gets the show, dismiss and reload handling.
        interstitialAd.setFullScreenContentCallback(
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
