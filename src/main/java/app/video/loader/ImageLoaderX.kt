/*
 * Keeps a context, an optional selection string and a SupervisorJob, and offers a projection
 * naming the MediaStore image columns, including bucket id and name.
 */
package app.video.loader

import android.content.Context
import android.provider.BaseColumns
import android.provider.MediaStore
import kotlinx.coroutines.SupervisorJob

class ImageLoaderX(var context: Context) {

    var selection: String? = null
    /**
     * A SupervisorJob lets one child coroutine fail without cancelling its siblings or the job
     * itself.
     */
    var job = SupervisorJob()

    /**
     * Built on first access, then reused for this loader's lifetime.
     */
    val projection by lazy {
        arrayOf(
            BaseColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
    }
}
