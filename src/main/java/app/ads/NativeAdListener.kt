/*
 * Handles events from the native AdLoader built in loadNativeAd. A close is only logged. On a
 * failed load, unless the unit's priority is ADMOB_FACEBOOK, it runs the callback and hides and
 * empties the container.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.AdsPriority
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    val adUnitType: ADUnitType,
    val onClosedCallback: (() -> Unit)?,
    val adContainer: FrameLayout?
) : AdListener() {
    override fun onAdClosed() {
        Log.d("Ads", "onAdClosed ")
    }

    override fun onAdFailedToLoad(errorCode: LoadAdError) {
        Log.d("Ads", "onADFailed AM $errorCode")
        // For ADMOB_FACEBOOK units the failure is only logged, and the callback and the container
        // are left untouched.
        if (adUnitType.priority != AdsPriority.ADMOB_FACEBOOK) {
            onClosedCallback?.invoke()
            adContainer?.visibility = View.GONE
            adContainer?.removeAllViews()
        }
    }
}
