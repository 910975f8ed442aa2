// Stands in for the Google Mobile Ads SDK's native ads (com.google.android.gms.ads.nativead, not served here):
// the members the app calls. No native ad ever loads here (see AdLoader).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val icon: Image?

    /** Releases the ad. */
    fun destroy() {}

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(placement: Int) = this

        fun build() = NativeAdOptions()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        (getChildAt(0) as? ImageView)?.scaleType = scaleType
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    private var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setMediaView(mediaView: MediaView?) {
        this.mediaView = mediaView
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }
}
