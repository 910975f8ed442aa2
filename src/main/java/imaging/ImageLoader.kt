package imaging

import com.bumptech.glide.RequestBuilder

object ImageLoader {
    /** The request sized to [width] x [height] pixels, showing [placeholder] until it loads. */
    fun <T> resizeWithPlaceholder(width: Int, height: Int, request: RequestBuilder<T>, placeholder: Int): RequestBuilder<T> =
        request.override(width, height).placeholder(placeholder)
}
