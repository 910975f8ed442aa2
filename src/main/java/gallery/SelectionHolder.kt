package gallery

import media.MediaItem

/** The picker's result: the images or videos chosen to move into the vault. */
object SelectionHolder {
    var images: ArrayList<MediaItem>? = null
    var videos: ArrayList<MediaItem>? = null
    var selectedPhotos: ArrayList<out MediaItem>?
        get() = images
        set(value) { images = value?.let { ArrayList(it) } }
    var selectedVideos: ArrayList<out MediaItem>?
        get() = videos
        set(value) { videos = value?.let { ArrayList(it) } }
}
