package media

/** Set while a gallery item is shared, so the preview's playback resumes when it comes back. */
object DataAdapter {
    @JvmField
    var isSharing = false
}

object PlaybackFlags {
    var resumePending by DataAdapter::isSharing
}
