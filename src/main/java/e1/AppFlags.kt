package e1

object AppFlags {
    /** The app's own screens are to be closed when the lock window closes. */
    var shouldRestartApp = false
}
