package entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tbl_notification_lock", indices = [Index(value = ["packageName"], unique = true)])
data class NotificationItem(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @JvmField val title: String,
    @JvmField @ColumnInfo(name = "text") val description: String,
    @JvmField val packageName: String,
    @JvmField @ColumnInfo(name = "notificationCount") val count: Int
)
