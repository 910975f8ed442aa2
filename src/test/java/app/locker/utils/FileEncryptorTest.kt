package app.locker.utils

import com.facebook.crypto.Entity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileEncryptorTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val plain = ByteArray(5000) { (it * 31).toByte() }

    // Encrypts as VaultActivity does
    private fun encrypt(entity: String): File {
        val file = tmp.newFile()
        FileEncryptor(context).crypto.getCipherOutputStream(file.outputStream(), Entity.create(entity)).use { it.write(plain) }
        return file
    }

    @Test
    fun decryptsWhatWasEncryptedWithTheKeyKeptInPrefs() {
        val out = FileEncryptor(context).decryptFile(encrypt("entity_id"), tmp.newFile(), false)
        assertArrayEquals(plain, out!!.readBytes())
    }

    @Test
    fun changedByteOrOtherEntityFailsToDecrypt() {
        val tampered = encrypt("entity_id")
        tampered.writeBytes(tampered.readBytes().also { it[100] = (it[100] + 1).toByte() })
        assertNull(FileEncryptor(context).decryptFile(tampered, tmp.newFile(), false))
        assertNull(FileEncryptor(context).decryptFile(encrypt("other_entity"), tmp.newFile(), false))
    }
}
