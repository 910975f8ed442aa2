package media

/** Set while a gallery item is shared, so playback resumes when the preview comes back. */
object PlaybackFlags {
    @JvmField
    var resumePending = false
}
