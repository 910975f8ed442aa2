package media

/** Set while a gallery item is shared, so the preview's playback resumes when it comes back. */
object SharingState {
    @JvmField
    var isSharing = false
}

object PlaybackFlags {
    var resumePending by SharingState::isSharing
}
