// Stands in for Facebook Conceal's com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain:
// the cipher key, made once from SecureRandom, kept Base64 in the app's SharedPreferences under "cipher_key".
package com.facebook.android.crypto.keychain

import android.content.Context
import android.util.Base64
import com.facebook.crypto.CryptoConfig
import java.security.SecureRandom

class SharedPrefsBackedKeyChain(context: Context, private val config: CryptoConfig) {

    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val cipherKey: ByteArray
        @Synchronized get() {
            prefs.getString(CIPHER_KEY_PREF, null)?.let { return Base64.decode(it, Base64.DEFAULT) }
            val key = ByteArray(config.keyLength).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString(CIPHER_KEY_PREF, Base64.encodeToString(key, Base64.DEFAULT)).commit()
            return key
        }

    private companion object {
        const val CIPHER_KEY_PREF = "cipher_key"
    }
}
