/*
 * Room entity storing one app's lock, system and recommended flags; the fields in the class body
 * are kept in memory only.
 */
package applock.applocker.lockapp.password.locker.data.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
data class App(
    @PrimaryKey
    val id: Long = 0,
    val name: String,
    val packageName: String,
    var isLocked: Boolean,
    var isSystemApp: Boolean,
    var isRecommendedApp: Boolean,
    var description: String
) {
    /**
     * Room ignores this, so it is null on every loaded row until set.
     */
    @Ignore
    var icon: Any? = null

    @Ignore
    var isSelected: Boolean? = false

    @Ignore
    var drawable: Drawable? = null
}
