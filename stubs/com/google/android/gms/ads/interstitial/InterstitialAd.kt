// Stands in for the Google Mobile Ads SDK's interstitials (com.google.android.gms.ads.interstitial, not served
// here): the members the app calls. No interstitial ever loads here.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)
    abstract fun show(activity: Activity)
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
