package extensions

import java.io.File
import java.net.URLConnection

/** True when the file name says it is an image. */
fun File.isImageFile(): Boolean = URLConnection.guessContentTypeFromName(name)?.startsWith("image") == true
