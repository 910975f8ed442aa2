package models

/** The picked media item (media.MediaItem). */
typealias GeneralMediaModal = media.MediaItem
