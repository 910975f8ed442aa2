package app.media.model

/** The picked media item (media.MediaItem). */
typealias MediaItem = media.MediaItem
