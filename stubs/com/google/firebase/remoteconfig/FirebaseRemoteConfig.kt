// Stands in for Firebase Remote Config's FirebaseRemoteConfig (Firebase is not served here): there is no
// server, so a fetch brings no values and reads return the in-app defaults set from an XML resource.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    /** Reads `<defaultsMap><entry><key>..</key><value>..</value></entry>..` as Firebase does. */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) synchronized(defaults) { defaults[key] = value }
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        parser.close()
    }

    /** The settings only pace fetches from the server, which isn't here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {}

    /** No server: nothing fetched, nothing activated over the defaults. */
    fun fetchAndActivate() {}

    fun fetch(minimumFetchIntervalInSeconds: Long) {}

    private fun value(key: String) = synchronized(defaults) { defaults[key] }

    fun getBoolean(key: String) = value(key)?.matches(TRUE_REGEX) == true

    fun getLong(key: String) = value(key)?.toLongOrNull() ?: 0L

    companion object {
        private val TRUE_REGEX = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
