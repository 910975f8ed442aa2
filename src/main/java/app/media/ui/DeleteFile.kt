/*
 * Deletes from storage the media file on the activity's current pager page, then asks the media
 * scanner to rescan its path; any failure is logged.
 */
package app.media.ui

import android.media.MediaScannerConnection
import app.media.model.MediaItem
import app.video.loader.ImageItem
import app.video.loader.VideoItem
import com.media.gallery.ui.activities.MediaActivity
import viewmodel.Logger
import java.io.File

fun MediaActivity.deleteFile() {
    // Any mediaType other than "photo" reads from the video list; both lists are indexed by the
    // pager's current position.
    val dataItem: MediaItem = if (mediaType != "photo") {
        mediaList.videoItem[binding.viewPager.currentItem]
    } else {
        mediaList.photoItem[binding.viewPager.currentItem]
    }

    try {
        val file = File(if (dataItem is ImageItem) dataItem.path else (dataItem as VideoItem).path)
        file.delete()
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null) { _, _ -> }
    } catch (e: Exception) {
        Logger.error(e, "VaultActivity")
    }
}
