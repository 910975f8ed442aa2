package files

import java.io.File
import java.io.FileNotFoundException

/** Checks on a vault file before it is read. */
object FileChecks {
    /** Throws when [file] is not there to read. */
    fun check(file: File) {
        if (!file.isFile) throw FileNotFoundException(file.absolutePath)
    }
}
