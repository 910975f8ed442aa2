package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import applock.applocker.lockapp.password.locker.data.model.VaultMedia

@Dao
interface VaultMediaDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(media: VaultMedia)

    @Delete
    suspend fun delete(vaultItem: VaultMedia)

    @Delete
    suspend fun deleteAll(list: ArrayList<VaultMedia>)

    @Query("delete from tbl_vault where encryptedPath=:encryptPath")
    suspend fun deleteByEncryptedPath(encryptPath: String)

    @Query("Select * from tbl_vault where mediaType='Image'")
    fun getImages(): LiveData<List<VaultMedia>>

    @Query("Select * from tbl_vault where mediaType='Video'")
    fun getVideos(): LiveData<List<VaultMedia>>

    @Query("Select count(*) from tbl_vault where mediaType=:mediaType")
    fun countByMediaType(mediaType: String): LiveData<Int>

    @Query("Select * from tbl_vault")
    suspend fun getAll(): List<VaultMedia>
}
