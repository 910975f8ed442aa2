/*
 * Describes one video as a parcelable MediaItem carrying its uri, id, names, duration in both
 * numeric and string form, size, timestamps and owning folder. writeToParcel writes eleven values
 * in a fixed order and the CREATOR companion reads them back in that order to rebuild the item.
 */
package app.video.loader

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import media.MediaItem

data class VideoItem(
    var uri: Uri,
    var videoId: Long,
    var name: String,
    var title: String,
    var duration: Long,
    var durationString: String,
    var size: Long,
    var modified: Long,
    var dateAdded: Long,
    var folderId: String,
    var folderName: String
) : MediaItem() {
    /**
     * A getter rather than a stored copy, so id follows any later change to the mutable videoId.
     */
    val id get() = videoId

    /**
     * Must stay in step with createFromParcel: the parcel holds values by position, so a
     * longs-and-strings swap would misread every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeLong(videoId)
        out.writeString(name)
        out.writeString(title)
        out.writeLong(duration)
        out.writeString(durationString)
        out.writeLong(size)
        out.writeLong(modified)
        out.writeLong(dateAdded)
        out.writeString(folderId)
        out.writeString(folderName)
    }
    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem = VideoItem(
            parcel.readParcelable(VideoItem::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
    }
}
