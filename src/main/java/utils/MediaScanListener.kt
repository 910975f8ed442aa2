package utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import app.locker.utils.FileEncryptor
import java.io.File

/** After an original has been encrypted into the vault: removes it from shared storage and the gallery. */
class MediaScanListener(private val encryptor: FileEncryptor, private val context: Context) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String, uri: Uri?) {
        try {
            if (uri != null) context.contentResolver.delete(uri, null, null)
            File(path).delete()
        } catch (e: Exception) {
            Log.e("FileEncrypter", "delete error : ${e.message}")
        }
    }
}
