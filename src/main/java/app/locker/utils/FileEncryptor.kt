/*
 * Decrypts files with a Conceal Crypto instance whose 256-bit key is held by a key chain backed by
 * SharedPreferences, and streams the plaintext into a file. decryptFile writes to the given
 * destination. decryptFileForPreview writes to a same-named file in the app-private vault
 * directory. When Conceal reports that a message could not be decrypted, decryptFileForPreview
 * also deletes that file's row from the vault database, building that database first if needed.
 * The two directory helpers create, when missing, the image and video folders under the hidden
 * .conceal folder on external storage and return their paths.
 */
package app.locker.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.room.Room
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import com.facebook.android.crypto.keychain.AndroidConceal
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.Entity
import database.AppDatabaseHolder
import files.FileChecks
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class FileEncryptor(contexts : Context) {
    /**
     * Keeping the application context avoids holding on to a caller's activity.
     */
    val context: Context = contexts.applicationContext

    /**
     * The key lives in the app's shared preferences, so it survives restarts, and files open only
     * with the key that encrypted them.
     */
    var keyChain = SharedPrefsBackedKeyChain(
        context,
        CryptoConfig.KEY_256
    )
    val crypto: Crypto = AndroidConceal.get().createDefaultCrypto(keyChain)


    fun decryptFile(source: File, destination: File, deleteSource: Boolean): File? {
        try {
            FileChecks.check(source)
            Log.e("FileEncrypter", "file to decrypt : ${destination.absolutePath}")
            val fis: FileInputStream = FileInputStream(source)

            // The entity name is bound into the authentication check, so it must match the one
            // used when encrypting.
            val inputStream: InputStream =
                crypto.getCipherInputStream(fis, Entity.create("entity_id"))

            val baos = ByteArrayOutputStream()
            val fos: OutputStream = FileOutputStream(destination)
            val bis = BufferedInputStream(inputStream)

            var n: Int
            val buffer = ByteArray(1024)
            // Copies in 1 KB chunks until read returns -1. A decryption failure raised while
            // reading leaves a partly written destination and skips the deletion below.
            while ((bis.read(buffer).also { n = it }) != -1) {
                fos.write(buffer, 0, n)
            }
            bis.close()
            baos.writeTo(fos)
            inputStream.close()
            fos.close()
            baos.close()
            // The source is removed only after every stream has closed without an exception.
            if (deleteSource) {
                source.delete()
            }
        } catch (e: Exception) {
            e.message?.let { Log.e("FileEncrypter", it) }
            return null
        }
        return destination
    }


    suspend fun decryptFileForPreview(
        source: File,
        destination: File,
        deleteSource: Boolean,
        context: Context
    ): File? {
        try {
            FileChecks.check(source)
            // Only destination's name is used. For example, destination /sdcard/x/photo.jpg
            // becomes photo.jpg inside the private app_vault folder returned by getDir.
            val pathOriginal = context.getDir("vault", Context.MODE_PRIVATE).absolutePath + File.separator + destination.name
            val rightPath = File(pathOriginal)
            Log.e("vault","original path to restore : ${rightPath.absolutePath} : \n" +
                    " encrypted path = ${source.absolutePath}")

            val fis = FileInputStream(source)
            val inputStream: InputStream =
                crypto.getCipherInputStream(fis, Entity.create("entity_id"))

            val baos = ByteArrayOutputStream()
            val fos: OutputStream = FileOutputStream(rightPath)
            val bis = BufferedInputStream(inputStream)

            var n: Int
            val buffer = ByteArray(1024)
            while ((bis.read(buffer).also { n = it }) != -1) {
                fos.write(buffer, 0, n)
            }
            bis.close()
            baos.writeTo(fos)
            inputStream.close()
            fos.close()
            baos.close()
            if (deleteSource) {
                source.delete()
            }
            return rightPath
        } catch (e: Exception) {
            e.message?.let { Log.e("FileEncrypter", it) }

            // Only this Conceal failure message causes the vault row to be removed. Any other
            // exception just returns null.
            if (e.message?.contains("The message could not be decrypted successfully") == true) {
                // Builds the vault database on first need, under a lock on AppDatabase's class.
                // Its file sits under .conceal on external storage, next to the media folders.
                if (AppDatabaseHolder.vaultDatabase == null) {
                    synchronized(AppDatabase::class.java) {
                        AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabaseVault::class.java,
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                        ).build()
                    }
                }
                // The row is matched by the encrypted file's absolute path, so the path must equal
                // the one stored when the row was saved.
                AppDatabaseHolder.vaultDatabase!!.vaultMediaDao().deleteByEncryptedPath(source.absolutePath)

            }
            return null
        }

    }

    /**
     * The result of mkdirs is not checked, so the path is returned even if the folder could not be
     * created.
     */
    fun getImageDirectory(): String {
        val imageDir =
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal" + File.separator + "images")
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        return imageDir.absolutePath
    }

    fun getVideoDirectory(): String {
        val videoDir =
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal" + File.separator + "videos")
        if (!videoDir.exists()) {
            videoDir.mkdirs()
        }
        return videoDir.absolutePath
    }
}
