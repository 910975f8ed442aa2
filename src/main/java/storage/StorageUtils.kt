package storage

import android.content.Context
import android.os.Environment
import java.io.File

typealias StorageChecker = StorageUtils
typealias StorageUtil = StorageUtils

/** Shared-storage checks of the vault. */
object StorageUtils {
    fun hasFreeSpace(): Boolean = Environment.getExternalStorageDirectory().usableSpace > 0

    fun isAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The vault's own folder, left out of the picker: the private copies, or the encrypted files. */
    fun getHiddenFolderPath(context: Context, internal: Boolean): String? =
        if (internal) context.getDir("vault", Context.MODE_PRIVATE).absolutePath
        else File(Environment.getExternalStorageDirectory(), ".conceal").absolutePath
}
