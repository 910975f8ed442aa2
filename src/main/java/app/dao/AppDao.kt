package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import applock.applocker.lockapp.password.locker.data.model.App
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    @Query("select * from app")
    fun getAllApps(): LiveData<List<App>>

    @Query("select * from app where isLocked=:isLocked")
    fun getAppsByLockState(isLocked: Boolean): LiveData<List<App>>

    @Query("select packageName from app where isLocked=:isLocked")
    fun getLockedPackages(isLocked: Boolean): Flow<List<String>>

    @Query("select * from app where packageName=:packageName")
    suspend fun getAppByPackageName(packageName: String): App?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(apps: List<App>)

    @Query("update app set isLocked=:isLocked where id=:id")
    suspend fun updateLockStatus(id: Long, isLocked: Boolean)

    @Query("delete from app where packageName=:packageName")
    suspend fun deleteByPackageName(packageName: String)

    @Query("delete from app where packageName not in (:packageNames)")
    suspend fun deleteNotIn(packageNames: List<String>)
}
