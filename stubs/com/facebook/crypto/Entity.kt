// Stands in for Facebook Conceal's com.facebook.crypto.Entity: the name a cipher text is bound to.
package com.facebook.crypto

class Entity private constructor(val bytes: ByteArray) {
    companion object {
        @JvmStatic
        fun create(name: String) = Entity(name.toByteArray(Charsets.UTF_8))
    }
}
