/*
 * Wraps the app's "<package>_preferences" file, the same one isPremiumUser reads, with typed
 * getters and setters. Writes go through apply(), so the in-memory values change at once and are
 * saved to disk asynchronously.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(appContext: Context) {
    val prefs: SharedPreferences = appContext.getSharedPreferences(
        appContext.packageName + "_preferences",
        Context.MODE_PRIVATE
    )

     fun putBoolean(
        key: String?,
        value: Boolean
    ) {
        prefs.edit().putBoolean(key, value).apply()
    }

     fun getInt(
        key: String?
    ): Int {
       // A missing key returns -1, so callers cannot tell it apart from a stored -1.
       return prefs.getInt(key, -1)
    }

    fun getString(
        key: String,
        defaultValue: String
    ): String? {
        // The default is returned only when the key is absent.
        return prefs.getString(key, defaultValue)
    }

     fun getBoolean(
        key: String,
        defValue: Boolean
    ): Boolean {
        return prefs.getBoolean(key, defValue)
    }

     fun putString(key: String?, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
