package app.lock.listeners

import com.dev.bytes.adsmanager.InterAdPair
import ads.AdState

object AdPairStoreFunction : (InterAdPair) -> Unit {
    override fun invoke(adPair: InterAdPair) {
        AdState.splashInterAd = adPair
    }
}
