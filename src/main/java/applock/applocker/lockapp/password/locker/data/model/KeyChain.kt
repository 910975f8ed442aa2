/*
 * Room row in key_chain pairing a cipher-key preference name with a MAC-key preference name; ids
 * auto-generate.
 */
package applock.applocker.lockapp.password.locker.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "key_chain")
data class KeyChain(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val cipherKeyPrefName: String,
    val macKeyPrefName: String
)
