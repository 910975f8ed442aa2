package media

import android.os.Parcelable

/** A picked gallery image or video; [path] is its file in shared storage. */
abstract class MediaItem : Parcelable {
    @JvmField
    var path: String = ""

    override fun describeContents(): Int = 0
}
