/*
 * Wrappers that store nullable Size and SizeF values in a Bundle under a key.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun putSize(bundle: Bundle, key: String, size: Size?) {
    bundle.putSize(key, size)
}

fun putSizeF(bundle: Bundle, key: String, size: SizeF?) {
    bundle.putSizeF(key, size)
}
