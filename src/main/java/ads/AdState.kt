package ads

import android.content.Context
import com.dev.bytes.adsmanager.InterAdPair

// The splash screen's interstitial state (R8 name n8.x_2: o = splashInterAd, r = appContext)
object AdState {
    var isAdDismissed = false
    var isAdShown = false
    var appContext: Context? = null
    var splashInterAd: InterAdPair? = null
    var interAd by this::splashInterAd // the splash ad callbacks' name for it
}
