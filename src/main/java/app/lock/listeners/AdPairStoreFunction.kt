/*
 * Saves each received interstitial ad pair in AdStore, replacing the previous one.
 */
package app.lock.listeners

import com.dev.bytes.adsmanager.InterAdPair
import ads.AdStore

object AdPairStoreFunction : (InterAdPair) -> Unit {
    override fun invoke(adPair: InterAdPair) {
        AdStore.interAd = adPair
    }
}
