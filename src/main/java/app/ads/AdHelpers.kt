package app.ads

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import applock.applocker.lockapp.password.locker.R
import com.dev.bytes.adsmanager.BannerADUnit
import j7.c_2
import j7.e_2
import j7.f_2
import j7.g_2
import rb.b_2
import sb.i_2

fun Context.isPremiumUser(): Boolean {
    val sharedPref = this.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
    return sharedPref.getBoolean(getString(R.string.is_premium), false)
}
fun readBooleanFlag(key: String): Boolean {
    // Activated config first, then the defaults; anything else counts as false
    val handler = b_2.c().h
    val value: Boolean
    val activatedValue = i_2.e(handler.c, key)
    if (activatedValue != null && i_2.e.matcher(activatedValue).matches()) {
        handler.a(key, i_2.b(handler.c))
        value = true
    } else if (activatedValue != null && i_2.f.matcher(activatedValue).matches()) {
        handler.a(key, i_2.b(handler.c))
        value = false
    } else {
        val defaultValue = i_2.e(handler.d, key)
        if (defaultValue != null) {
            if (i_2.e.matcher(defaultValue).matches()) {
                value = true
            } else {
                if (!i_2.f.matcher(defaultValue).matches()) {
                    i_2.f(key, "Boolean")
                }
                value = false
            }
        } else {
            i_2.f(key, "Boolean")
            value = false
        }
    }
    me.a_2.b.a("key:$key value $value")
    return value
}
fun Context.createBannerAdView(adUnit: BannerADUnit): g_2? {
    if (isPremiumUser()) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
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
        if (!isConnected) {
            Log.e("TAG", "adView visibility gone..........")
            return null
        }
    }
    val adView = g_2(this)
    val displayMetrics = Resources.getSystem().displayMetrics
    val density = displayMetrics.density
    var adWidthPixels = adView.width.toFloat()
    if (adWidthPixels == 0f) {
        adWidthPixels = displayMetrics.widthPixels.toFloat()
    }
    val adWidth = (adWidthPixels / density).toInt()
    // Anchored adaptive size: height follows the width, capped at 15% of the screen height
    val adContext = adView.context
    val resources = if (adContext != null) (adContext.applicationContext ?: adContext).resources else null
    val metrics = resources?.displayMetrics
    val screenHeightDp = if (resources != null && metrics != null && resources.configuration != null) {
        Math.round(metrics.heightPixels / metrics.density)
    } else {
        -1
    }
    val adSize = if (screenHeightDp == -1) {
        f_2.q
    } else {
        val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
        val slotHeight = when {
            adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
            adWidth > 632 -> 81
            adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
            adWidth > 432 -> 68
            else -> Math.round(adWidth / 320.0f * 50.0f)
        }
        f_2(adWidth, Math.max(Math.min(slotHeight, maxHeight), 50))
    }
    adSize.d = true
    adView.setAdSize(adSize)
    adView.setAdUnitId(
        this.getString((adUnit as BannerAdUnits).adUnitIDAM)
    )
    val adRequest = e_2(e_2.a_2())
    adView.a(adRequest)
    adView.setAdListener(object : c_2() {
        override fun f() {
            Log.d("BannerTAG", "onAdLoaded: ")
        }

    })
    return adView
}
