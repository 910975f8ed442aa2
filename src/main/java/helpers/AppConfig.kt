package helpers

object AppConfig {
    /** Intruder selfies taken since the intruder list was last opened. */
    var intruderCount = 0
}
