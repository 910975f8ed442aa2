// Stands in for com.dev.bytes.adsmanager (the app maker's ad library, not served here): the ad unit types
// and the interstitial loader the app calls. There is no ad service: every load ends in the caller's
// failure callback and no interstitial is ever held.
package com.dev.bytes.adsmanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import applock.applocker.lockapp.password.locker.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.interstitial.InterstitialAd

enum class AdsPriority { ADMOB, ADMOB_FACEBOOK, FACEBOOK_ADMOB }

interface ADUnitType {
    /** String resource of the AdMob ad unit id. */
    val adUnitIDAM: Int
    val adChoicesPlacement: Int
    val priority: AdsPriority
}

interface BannerADUnit : ADUnitType {
    val adUnitIDFB: Int?
    val mediaAspectRatio: Int
    val adSizeAM: AdSize?
}

enum class ADUnitPlacements(override val adUnitIDAM: Int) : ADUnitType {
    SPLASH_INTER_AD(R.string.inter_am),
    MM_INTER_AD(R.string.inter_am),
    MM_NATIVE_TOP(R.string.native_am);

    override val adChoicesPlacement = 1
    override val priority = AdsPriority.ADMOB
}

class InterAdPair(private var interAM: InterstitialAd?) {
    fun setInterAM(interAM: InterstitialAd?) {
        this.interAM = interAM
    }

    fun isLoaded() = interAM != null

    fun showAd(activity: Activity, reload: Boolean = true) {
        interAM?.show(activity)
    }
}

/** Loads an interstitial for [adUnit]: with no ad service it fails, later on the main thread. */
fun loadInterAd(
    context: Context,
    adUnit: ADUnitType,
    reload: Boolean = false,
    onLoadedCallback: ((InterAdPair) -> Unit)? = null,
    onFailedCallback: (() -> Unit)? = null,
    onShowedCallback: (() -> Unit)? = null,
    onDismissedCallback: (() -> Unit)? = null
) {
    Handler(Looper.getMainLooper()).post { onFailedCallback?.invoke() }
}
