// Stands in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): the members the
// app calls. There is no ad service, so every load ends as a load with no fill: the listener hears
// onAdFailedToLoad and no ad is shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** The failure every load ends in here: ERROR_CODE_NO_FILL, delivered later on the main thread. */
internal fun failLoad(onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { onFailed(LoadAdError(3, "No fill.", "com.google.android.gms.ads")) }
}

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val INVALID = AdSize(0, 0)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    private var adListener: AdListener? = null
    private var adSize: AdSize? = null
    private var adUnitId: String? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    fun loadAd(request: AdRequest) = failLoad { adListener?.onAdFailedToLoad(it) }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) = failLoad { adListener?.onAdFailedToLoad(it) }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(adListener)
    }
}
