// Stands in for Facebook Conceal's com.facebook.android.crypto.keychain.AndroidConceal (native library not loadable on the JVM host).
package com.facebook.android.crypto.keychain

import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig

class AndroidConceal private constructor() {

    /** Conceal's default: 256-bit keys. */
    fun createDefaultCrypto(keyChain: SharedPrefsBackedKeyChain) = Crypto(keyChain, CryptoConfig.KEY_256)

    companion object {
        private val instance = AndroidConceal()

        @JvmStatic
        fun get() = instance
    }
}
