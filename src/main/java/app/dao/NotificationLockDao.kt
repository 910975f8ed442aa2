package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.NotificationItem
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationLockDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notificationItem: NotificationItem)

    @Query("update tbl_notification_lock set notificationCount= notificationCount + 1  where packageName=:packageName")
    suspend fun incrementNotificationCount(packageName: String)

    @Query("select * from tbl_notification_lock")
    fun getAll(): Flow<List<NotificationItem>>

    @Query("delete from tbl_notification_lock where packageName=:packageName")
    suspend fun deleteByPackage(packageName: String)
}
