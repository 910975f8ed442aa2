/*
 * Provides one shared callback that takes a photo item and its index and does nothing.
 */
package app.media.ui

import app.video.loader.ImageItem

object IgnorePhotoItemAction : (ImageItem, Int) -> Unit {

    override fun invoke(photoItem: ImageItem, index: Int) {
        // Intentionally left empty
    }
}
