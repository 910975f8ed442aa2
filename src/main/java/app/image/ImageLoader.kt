package app.image

import com.bumptech.glide.RequestBuilder

/** Sizes a Glide request and sets its placeholder (imaging.ImageLoader.resizeWithPlaceholder). */
object ImageLoader {
    fun <T> configureRequest(width: Int, height: Int, request: RequestBuilder<T>, placeholder: Int) =
        imaging.ImageLoader.resizeWithPlaceholder(width, height, request, placeholder)
}
