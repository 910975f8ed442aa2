/*
 * Reads every image row from the device's external media store, wraps each row as an ImageItem
 * and, only when a folder callback is given, groups the items into ImageFolder entries by bucket
 * id. Rows from the app's vault or its hidden folder are left out. Both lists are delivered on the
 * main dispatcher. Any exception, whether from the query or from a callback, is passed to
 * callbackError instead.
 */
package app.video.loader

import android.content.ContentUris
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.activity.getLongValue
import androidx.activity.getStringValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.StorageUtils

internal suspend fun ImageLoaderX.getAllImagesJob(
    callbackFolder: ((ArrayList<ImageFolder>) -> Unit)?,
    callback: ((ArrayList<ImageItem>) -> Unit)?,
    callbackError: ((String) -> Unit)?
) {
    val mainImageList = ArrayList<ImageItem>()
    val mainFolderList = ArrayList<ImageFolder>()
    var error: Exception? = null
    try {
        // On Android Q and later the collection URI comes from the external volume. Older versions
        // use the legacy constant.
        val externalUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver
        // The fifth argument of query is the sort order, so selection orders the rows here rather
        // than filtering them.
        val cursor = contentResolver.query(externalUri, projection, null, null, selection)
        val internalDir = StorageUtils.getHiddenFolderPath(context, true)
        // A null cursor leaves both lists empty, and the success callbacks still receive them.
        cursor?.use {
            while (cursor.moveToNext()) {
                val imageId = cursor.getLongValue(BaseColumns._ID)
                val name = cursor.getStringValue(MediaStore.MediaColumns.DISPLAY_NAME)
                val title = cursor.getStringValue(MediaStore.MediaColumns.TITLE)
                val path = cursor.getStringValue(MediaStore.Images.Media.DATA)
                @Suppress("UNUSED_VARIABLE") val size = cursor.getLongValue(MediaStore.Images.Media.SIZE)
                @Suppress("UNUSED_VARIABLE") val modified = cursor.getLongValue(MediaStore.Images.Media.DATE_MODIFIED)
                val added = cursor.getLongValue(MediaStore.Images.Media.DATE_ADDED)
                val bucketId = cursor.getStringValue(MediaStore.Images.ImageColumns.BUCKET_ID)
                var folderName = cursor.getStringValue(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                // A blank bucket name is shown as "Internal Storage".
                if (folderName.isEmpty()) {
                    folderName = "Internal Storage"
                }
                // Skip entries that belong to the app's own vault storage
                if (!name.contains("/app_vault/") && folderName != "app_vault" && (internalDir == null || !path.contains(internalDir))) {
                    // The item URI is always built on EXTERNAL_CONTENT_URI, whichever collection
                    // URI was queried.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
                    val media = ImageItem(uri, imageId, name, title, added)
                    media.path = path
                    mainImageList.add(media)
                    if (callbackFolder != null) {
                        // This is a linear search per row. For example, three images in bucket "5"
                        // create one folder on the first image, and the next two are appended to
                        // it.
                        val pos = mainFolderList.indexOfFirst { bucketId == it.folderId }
                        if (pos > -1) {
                            mainFolderList[pos].imageList.add(media)
                        } else {
                            // The folder keeps the path of the first image found in its bucket.
                            val folder = ImageFolder(bucketId, folderName, path, arrayListOf(media))
                            mainFolderList.add(folder)
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        error = e
    }
    if (error == null) {
        try {
            withContext(Dispatchers.Main) {
                // The image callback runs first. If it throws, the folder callback is skipped and
                // the exception goes to callbackError.
                callback?.invoke(mainImageList)
                callbackFolder?.invoke(mainFolderList)
            }
            // Returning here keeps callbackError from running after a successful delivery.
            return
        } catch (e: Exception) {
            error = e
        }
    }
    withContext(Dispatchers.Main) {
        // An exception with no message is reported as an empty string.
        callbackError?.invoke(error?.message ?: "")
    }
}
