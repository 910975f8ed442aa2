package gallery

/** The picked media item (media.MediaItem). */
typealias MediaItem = media.MediaItem
