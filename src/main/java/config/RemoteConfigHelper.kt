package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// The app's reads of Remote Config values (e.g. "app_lock_ad": taps between interstitials)
object RemoteConfigHelper {
    fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)
}
