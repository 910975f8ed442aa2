package imaging

import com.bumptech.glide.RequestBuilder

/** The same as ImageLoader.resizeWithPlaceholder. */
object ImageRequests {
    fun <T> applySizeAndPlaceholder(width: Int, height: Int, request: RequestBuilder<T>, placeholder: Int) =
        ImageLoader.resizeWithPlaceholder(width, height, request, placeholder)
}
