package gallery

import media.MediaItem

/** The picker's result: the images or videos chosen to move into the vault. */
object SelectionHolder {
    var images: ArrayList<out MediaItem>? = null
    var videos: ArrayList<out MediaItem>? = null
    var selectedPhotos by this::images
    var selectedVideos by this::videos
}
