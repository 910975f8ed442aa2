// Stands in for Facebook Conceal's com.facebook.crypto.Crypto (its native library can't load on the JVM host):
// authenticated encryption with AES-GCM from javax.crypto, laid out as Conceal does:
// [version][cipher id][IV] cipher text [tag], with the header and the entity bound as additional data.
package com.facebook.crypto

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class Crypto(private val keyChain: SharedPrefsBackedKeyChain, private val config: CryptoConfig) {

    fun getCipherOutputStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        val header = byteArrayOf(VERSION, config.cipherId) + ByteArray(config.ivLength).also { SecureRandom().nextBytes(it) }
        cipherStream.write(header)
        return CipherOutputStream(cipherStream, cipher(Cipher.ENCRYPT_MODE, header, entity))
    }

    /** Reading the returned stream to its end fails with an IOException if the data or the entity don't match. */
    fun getCipherInputStream(cipherStream: InputStream, entity: Entity): InputStream {
        val header = ByteArray(2 + config.ivLength)
        DataInputStream(cipherStream).readFully(header)
        return object : CipherInputStream(cipherStream, cipher(Cipher.DECRYPT_MODE, header, entity)) {
            override fun read(): Int = checked { super.read() }
            override fun read(b: ByteArray, off: Int, len: Int): Int = checked { super.read(b, off, len) }
        }
    }

    private fun cipher(mode: Int, header: ByteArray, entity: Entity): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(keyChain.cipherKey, "AES"), GCMParameterSpec(config.tagLength * 8, header, 2, config.ivLength))
            updateAAD(header)
            updateAAD(entity.bytes)
        }

    private inline fun checked(read: () -> Int): Int = try {
        read()
    } catch (e: IOException) {
        if (e.cause !is GeneralSecurityException) throw e
        throw IOException("The message could not be decrypted successfully. " +
            "It has either been tampered with or the cipher text is corrupted", e)
    }

    private companion object {
        const val VERSION: Byte = 1
    }
}
