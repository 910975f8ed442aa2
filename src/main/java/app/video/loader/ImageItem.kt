/*
 * Describes one image as a parcelable MediaItem. writeToParcel stores the uri, id, name, title and
 * date added in a fixed order, and the CREATOR companion reads them back in that same order to
 * rebuild an equal ImageItem.
 */
package app.video.loader

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import media.MediaItem

data class ImageItem(
    var uri: Uri,
    val imageId: Long,
    val name: String,
    val title: String,
    val dateAdded: Long
) : MediaItem() {
    val id get() = imageId

    /**
     * Write order must match createFromParcel exactly, since a Parcel is read by position and
     * reordering either side mixes up fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeLong(imageId)
        out.writeString(name)
        out.writeString(title)
        out.writeLong(dateAdded)
    }
    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem = ImageItem(
            parcel.readParcelable(ImageItem::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
    }
}
