/*
 * Tracks an interstitial while it is on screen. Showing sets the shared
 * Logger.isFullScreenAdShowing flag to true, logs an event and runs onShowedCallback. Dismissal
 * and failure to show both set the flag back to false and run onDismissedCallback. On dismissal,
 * when reloadOnDismiss is set, it also requests a new interstitial for the same ADUnitType and
 * hands on the same callbacks.
 */
package app.ads

import android.content.Context
import android.util.Log
import viewmodel.Logger
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.InterAdPair
import com.dev.bytes.adsmanager.loadInterAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialShowCallback(
    val context: Context,
    val onDismissedCallback: (() -> Unit)?,
    val reloadOnDismiss: Boolean,
    val adUnitType: ADUnitType,
    val onLoadedCallback: ((InterAdPair) -> Unit)?,
    val onShowedCallback: (() -> Unit)?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Logger.isFullScreenAdShowing = false
        Logger.logEvent(context, "inter_ad_dismissed")
        Log.d("Ads", "inter AM Ad was dismissed.")
        onDismissedCallback?.invoke()
        if(reloadOnDismiss)
            // onDismissedCallback is passed on as the reload's onFailedCallback, so the caller's
            // dismiss handler also serves as the failure handler of the new request.
            loadInterAd(
                context,
                adUnitType,
                onShowedCallback = onShowedCallback,
                onFailedCallback = onDismissedCallback,
                onLoadedCallback = onLoadedCallback,
                reload = true
            )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show reaches the caller the same way as a dismissal, but it logs no event and
        // requests no reload.
        Logger.isFullScreenAdShowing = false

        Log.d("Ads", "Inter AM Ad failed to show.")
        onDismissedCallback?.invoke()
    }

    override fun onAdShowedFullScreenContent() {
        Logger.logEvent(context, "inter_ad_showed")
        Logger.isFullScreenAdShowing = true
        onShowedCallback?.invoke()
        Log.d("Ads", "inter AM Ad showed fullscreen content.")
    }
}
