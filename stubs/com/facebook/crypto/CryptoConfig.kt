// Stands in for Facebook Conceal's com.facebook.crypto.CryptoConfig: its native library can't load on the JVM host.
package com.facebook.crypto

enum class CryptoConfig(val cipherId: Byte, val keyLength: Int) {
    KEY_256(2, 32);

    val ivLength = 12
    val tagLength = 16
}
