/*
 * Builds AdMob banner views and reads boolean remote-config flags. The banner path reads the
 * premium flag from the app's "<package>_preferences" file and may return null after a
 * connectivity check. Otherwise it computes an anchored adaptive size from the screen width in dp,
 * sets the unit id from the enum's string resource, and starts the load before returning the view.
 * The caller must still add the view to a layout.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import applock.applocker.lockapp.password.locker.R
import com.dev.bytes.adsmanager.BannerADUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the same preferences file that PrefsStore wraps, under a key held in a string resource; a
 * missing key counts as false.
 */
fun Context.isPremiumUser(): Boolean {
    val sharedPref = this.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
    return sharedPref.getBoolean(getString(R.string.is_premium), false)
}
fun readBooleanFlag(key: String): Boolean {
    // Activated config first, then the defaults; anything else counts as false
    val value = FirebaseRemoteConfig.getInstance().getBoolean(key)
    Log.d("RemoteConfig", "key:$key value $value")
    return value
}
/**
 * Both functions compile to the same JVM signature (Context, BannerADUnit), so this one needs its
 * own JVM name; it only forwards to the extension.
 */
@JvmName("createBannerAdViewFor")
fun createBannerAdView(context: Context, adUnit: BannerADUnit) = context.createBannerAdView(adUnit)

fun Context.createBannerAdView(adUnit: BannerADUnit): AdView? {
    if (isPremiumUser()) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above, only a Wi-Fi or cellular transport on the active network counts as
        // connected; older releases fall back to NetworkInfo.isConnected.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
            } else {
                false
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
        // Returning null here means the caller gets no banner view at all.
        if (!isConnected) {
            Log.e("TAG", "adView visibility gone..........")
            return null
        }
    }
    val adView = AdView(this)
    val displayMetrics = Resources.getSystem().displayMetrics
    val density = displayMetrics.density
    // A newly built view has not been laid out, so its width is normally 0 and the full screen
    // width in pixels is used instead.
    var adWidthPixels = adView.width.toFloat()
    if (adWidthPixels == 0f) {
        adWidthPixels = displayMetrics.widthPixels.toFloat()
    }
    // For example, 1080 px at density 2.75 gives 392 dp.
    val adWidth = (adWidthPixels / density).toInt()
    // Anchored adaptive size: height follows the width, capped at 15% of the screen height
    val adContext = adView.context
    val resources = if (adContext != null) (adContext.applicationContext ?: adContext).resources else null
    val metrics = resources?.displayMetrics
    // A value of -1 marks missing resources and leads to AdSize.INVALID below.
    val screenHeightDp = if (resources != null && metrics != null && resources.configuration != null) {
        Math.round(metrics.heightPixels / metrics.density)
    } else {
        -1
    }
    val adSize = if (screenHeightDp == -1) {
        AdSize.INVALID
    } else {
        // Example: a width of 392 dp falls to the else branch, giving round(392 / 320 * 50) = 61.
        // A screen height of 851 dp gives a cap of min(90, 128) = 90, so the size is 392 x 61. The
        // floor of 50 is applied last, so it wins even over a smaller 15% cap.
        val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
        val slotHeight = when {
            adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
            adWidth > 632 -> 81
            adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
            adWidth > 432 -> 68
            else -> Math.round(adWidth / 320.0f * 50.0f)
        }
        AdSize(adWidth, Math.max(Math.min(slotHeight, maxHeight), 50))
    }
    adView.setAdSize(adSize)
    // The unit must be a BannerAdUnits constant; adUnitIDAM holds a string resource id, not the id
    // text.
    adView.setAdUnitId(
        this.getString((adUnit as BannerAdUnits).adUnitIDAM)
    )
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)
    adView.setAdListener(object : AdListener() {
        override fun onAdLoaded() {
            Log.d("BannerTAG", "onAdLoaded: ")
        }

    })
    return adView
}
