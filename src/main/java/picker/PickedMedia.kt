package picker

/** The picked media item (media.MediaItem). */
typealias PickedMedia = media.MediaItem
