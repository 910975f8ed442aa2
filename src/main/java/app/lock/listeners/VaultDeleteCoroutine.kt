/*
 * Deletes each vault item's encrypted and preview files and reports progress on the main thread.
 * It then removes the matching rows from the vault database and asks the media scanner to rescan
 * the original and preview paths. The caller's mediaList collects each processed item, and that
 * list is what gets removed from the database, including when the activity finishes partway
 * through the loop. The class wraps the suspend function so it can be passed as a coroutine block
 * that takes a scope.
 */
package app.lock.listeners

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.room.Room
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locker.utils.Utils
import java.io.File

suspend fun VaultDeleteCoroutine(
    activity: VaultActivity,
    mediaList: ArrayList<VaultMedia>
) {
    try {
        Utils.isMediaScanning = true
        // Iterates the activity's own list by index, while the mediaList parameter only gathers
        // items already handled.
        for (i in activity.mediaList.indices) {
            if (activity.isFinishing) {
                // Activity is closing: store what has been processed so far and stop
                val vaultInstance = activity.applicationContext as App
                if (AppDatabaseHolder.vaultDatabase == null) {
                    // The vault database is built once into a shared holder and reused on later
                    // calls; its file sits in a hidden folder under external storage.
                    synchronized(AppDatabase::class) {
                        AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                            vaultInstance.applicationContext,
                            AppDatabaseVault::class.java,
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                        ).build()
                    }
                }
                // Only items added before the activity began finishing are removed from the
                // database, and their files have already been deleted.
                AppDatabaseHolder.vaultDatabase!!.vaultMediaDao().deleteAll(mediaList)
                return
            }
            val vaultMedia = activity.mediaList[i]
            try {
                val eFile = File(vaultMedia.encryptedPath)
                val pFile = File(vaultMedia.previewPath)
                eFile.delete()
                pFile.delete()
            } catch (e: Exception) {
                Log.e("VaultActivity", e.message.toString())
            }
            // The item is added even when a delete threw, since that exception is only logged.
            mediaList.add(activity.mediaList[i])
            withContext(Dispatchers.Main) {
                // For example, the third of five items shows the processing text followed by 3/5.
                activity.inAppBinding.progress.text = (activity.getString(R.string.processing) + " " + (i + 1) + '/' + activity.mediaList.size)
            }
        }
        val vaultInstance = activity.applicationContext as App
        if (AppDatabaseHolder.vaultDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                    vaultInstance.applicationContext,
                    AppDatabaseVault::class.java,
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                ).build()
            }
        }
        AppDatabaseHolder.vaultDatabase!!.vaultMediaDao().deleteAll(mediaList)
        withContext(Dispatchers.Main) {
            // The progress layout is shown only after the database rows are removed.
            activity.binding.progressLayout.visibility = View.VISIBLE
        }
        val fileList = ArrayList<String>()
        // Both the original and preview paths of every item are queued, so two items give four
        // paths to scan.
        for (old in activity.mediaList) {
            fileList.add(old.originalPath)
            fileList.add(old.previewPath)
        }
        MediaScannerConnection.scanFile(
            activity.application,
            fileList.toTypedArray(),
            null,
            MediaScanListener.listener
        )
    } catch (e: Exception) {
        // Any failure, including in the database or scan steps, is logged and ends the work
        // without rethrowing.
        Log.d("VaultActivity", "removing error : " + e.message)
    }
}

/** The deletion above as a coroutine block. */
class VaultDeleteCoroutine(private val activity: VaultActivity, private val mediaList: ArrayList<VaultMedia>, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates to the top-level function of the same name.
     */
    override suspend fun invoke(scope: CoroutineScope) = VaultDeleteCoroutine(activity, mediaList)
}
