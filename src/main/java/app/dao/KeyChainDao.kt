package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import applock.applocker.lockapp.password.locker.data.model.KeyChain

@Dao
interface KeyChainDao {
    @Insert
    fun insert(keyChain: KeyChain)

    @Query("select * from tbl_keyChain")
    suspend fun getAll(): List<KeyChain>
}
