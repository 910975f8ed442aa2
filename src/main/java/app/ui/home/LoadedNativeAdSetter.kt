/*
 * Callback that stores a delivered native ad as the fragment's loaded ad.
 */
package app.ui.home

import com.google.android.gms.ads.nativead.NativeAd

class LoadedNativeAdSetter(
    private val fragment: HomeFragment
) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        fragment.loadedNativeAd = nativeAd
    }
}
