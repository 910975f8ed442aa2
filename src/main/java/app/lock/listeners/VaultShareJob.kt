/*
 * Builds a content URI for each vault item's preview file through `FileProvider`, adds them to the
 * given list, and opens a chooser that shares them all with one multiple-send intent. The
 * three-argument constructor ignores its last argument.
 */
package app.lock.listeners

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import androidx.core.content.FileProvider
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import java.io.File
import logging.ErrorLogger

class VaultShareJob(
    private val activity: VaultActivity,
    private val uris: ArrayList<Uri>
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: VaultActivity, uris: ArrayList<Uri>, continuation: Any?) : this(activity, uris)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val list = activity.mediaList
        for (i in list.indices) {
            val file = File(activity.mediaList.get(i).previewPath)
            val uri = FileProvider.getUriForFile(activity, "applock.applocker.lockapp.password.locker", file)
            // The list is appended to, not cleared, so any URIs already in it are shared as well.
            uris.add(uri)
        }
        // If building or launching the chooser fails, the error is logged under a "VaultActivity"
        // tag instead of being thrown to the caller.
        try {
            val intent = Intent("android.intent.action.SEND_MULTIPLE").apply {
                type = "*/*"
                putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
            }
            activity.startActivity(Intent.createChooser(intent, "Share using"))
        } catch (e: Exception) {
            ErrorLogger.log(e, "VaultActivity")
        }
    }
}
