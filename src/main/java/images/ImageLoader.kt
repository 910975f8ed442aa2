package images

import com.bumptech.glide.RequestBuilder

/** The same as imaging.ImageLoader.resizeWithPlaceholder. */
object ImageLoader {
    fun <T> applyThumbnailOptions(width: Int, height: Int, request: RequestBuilder<T>, placeholder: Int) =
        imaging.ImageLoader.resizeWithPlaceholder(width, height, request, placeholder)
}
