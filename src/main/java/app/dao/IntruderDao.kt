package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import applock.applocker.lockapp.password.locker.data.model.Intruder

@Dao
interface IntruderDao {
    @Insert
    suspend fun insert(intruder: Intruder)

    @Query("select * from tbl_intruder order by dateTime desc")
    suspend fun getAll(): List<Intruder>

    @Query("select * from tbl_intruder order by dateTime desc limit 1")
    suspend fun getLatestIntruder(): Intruder?

    @Delete
    suspend fun delete(intruders: List<Intruder>)
}
