/*
 * Room row for table vault_media with original, encrypted and preview paths; an id of 0 lets Room
 * assign a key, and Serializable lets rows be written whole.
 */
package applock.applocker.lockapp.password.locker.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "vault_media")
data class VaultMedia(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val originalPath: String,
    val encryptedPath: String,
    var previewPath: String,
    val duration: String,
    val mediaType: String,
    var rotation: Float = 0f,
    var isSelected: Boolean = false
) : Serializable
