package applock.applocker.lockapp.password.locker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "intruders")
data class Intruder(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val filePath: String,
    val packageName: String,
    val dateTime: Long = System.currentTimeMillis(),
    var isSelected: Boolean = false,
    val isShownFirstTime: Boolean = false
) : Parcelable {
    @Ignore
    var icon: Any? = null

    @Ignore
    var name: String? = null


    // Constructor for parsing from a Parcel
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0, // Converting Int to Boolean
        parcel.readInt() != 0 // Converting Int to Boolean
    )

    // Write object's properties to a Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(filePath)
        parcel.writeString(packageName)
        parcel.writeLong(dateTime)
        parcel.writeInt(if (isSelected) 1 else 0) // Converting Boolean to Int
        parcel.writeInt(if (isShownFirstTime) 1 else 0) // Converting Boolean to Int
    }

    override fun describeContents(): Int = 0

    // Creator for recreating objects from the Parcel
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Intruder> = object : Parcelable.Creator<Intruder> {
            override fun createFromParcel(parcel: Parcel): Intruder {
                return Intruder(parcel)
            }

            override fun newArray(size: Int): Array<Intruder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
