/*
 * Moves every item in the activity's mediaList out of the vault one at a time, then deletes the
 * moved entries from the vault database and has the media scanner scan their files. Progress goes
 * to the dialog on the main thread. If the activity starts finishing during the loop, only the
 * entries already moved are deleted, and the method returns early.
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
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locker.utils.Utils
import java.io.File

class VaultRemoveCoroutine(private val activity:VaultActivity, continuation: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Utils.isMediaScanning=true
        try {
            for(i in activity.mediaList.indices){
                // This is checked before each item, so the item reached at that moment is not
                // restored.
                if(activity.isFinishing){
                    // Activity is closing: store what was restored so far and stop
                    val app = activity.applicationContext as App
                    // Builds the shared vault Room database on external storage if none exists
                    // yet. The same block runs again after the loop.
                    if (AppDatabaseHolder.vaultDatabase == null) {
                        synchronized(AppDatabase::class) {
                            AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                                app.applicationContext,
                                AppDatabaseVault::class.java,
                                Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                            ).build()
                        }
                    }
                    // At this point selectedMedia holds only the items moved so far, so entries
                    // still in the vault stay in the database.
                    AppDatabaseHolder.vaultDatabase!!.vaultMediaDao().deleteAll(activity.selectedMedia!!)
                    return
                }else{
                    VaultActivity.restoreMedia(activity,activity.mediaList[i])
                    // Each moved item is recorded here so that the delete later matches what
                    // actually left the vault.
                    activity.selectedMedia?.add(activity.mediaList[i])
                    withContext(Dispatchers.Main){
                        // For example, the third of five items shows the processing string
                        // followed by "3/5".
                        activity.dialogBinding!!.processingText.text = (activity.getString(R.string.processing) +  " " + (i + 1).toString() + "/" + activity.mediaList.size.toString())
                    }
                }
            }
            val app = activity.applicationContext as App
            if (AppDatabaseHolder.vaultDatabase == null) {
                synchronized(AppDatabase::class) {
                    AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                        app.applicationContext,
                        AppDatabaseVault::class.java,
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                    ).build()
                }
            }
            // After a full loop, selectedMedia covers all of mediaList.
            AppDatabaseHolder.vaultDatabase!!.vaultMediaDao().deleteAll(activity.selectedMedia!!)
            withContext(Dispatchers.Main){
            activity.binding!!.loadingView.visibility = View.VISIBLE
            }
            val paths: MutableList<String> = java.util.ArrayList()
            // Both the original and preview path of each item are queued, so five items give ten
            // paths.
            for (media in activity.mediaList) {
                paths.add(media.originalPath)
                paths.add(media.previewPath)
            }
            activity.selectedPaths.addAll(paths)
            // The scan covers everything in selectedPaths, including any paths already in it
            // before this run. The completion callback does nothing.
            MediaScannerConnection.scanFile(
                activity.application,
                activity.selectedPaths.toTypedArray(),
                null, { _, _ -> }
            )
        }catch (ex:Exception){
            // Any failure, including a null binding or selectedMedia, ends the run here after
            // logging.
            ex.printStackTrace()
            Log.e("VaultActivity","Move out error : $ex")
        }
    }
}
