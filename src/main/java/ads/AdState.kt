package ads

import android.content.Context
import com.dev.bytes.adsmanager.InterAdPair

// The splash screen's interstitial state
object AdState {
    var isAdDismissed = false
    var isAdShown = false
    var appContext: Context? = null
    var splashInterAd: InterAdPair? = null
    var interAd by this::splashInterAd
}
