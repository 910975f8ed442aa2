package selection

import app.video.loader.ImageItem
import app.video.loader.VideoItem

/** Items ticked while browsing the picker and its preview. */
object SelectedMedia {
    @JvmField
    val selectedImages = ArrayList<ImageItem>()
    @JvmField
    val selectedVideos = ArrayList<VideoItem>()
}
