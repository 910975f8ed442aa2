/*
 * Callback that stores a delivered native ad as the fragment's pending ad.
 */
package app.ui.home

import com.google.android.gms.ads.nativead.NativeAd

class PendingNativeAdSetter(
    private val fragment: HomeFragment
) : (NativeAd) -> Unit {


    override fun invoke(nativeAd: NativeAd) {
        fragment.pendingNativeAd = nativeAd
    }
}
