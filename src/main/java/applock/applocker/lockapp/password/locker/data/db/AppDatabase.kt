/*
 * Declares the Room database for the App, Intruder and NotificationModel tables; Room generates
 * the subclass that implements the three abstract DAO accessors.
 */
package applock.applocker.lockapp.password.locker.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.data.model.Intruder
import app.dao.AppDao
import app.dao.IntruderDao
import app.dao.NotificationLockDao
import entity.NotificationItem as NotificationModel

/**
 * With exportSchema off no schema file is written, so changing any entity needs a higher version,
 * or Room fails to open an existing database.
 */
@Database(
    entities = [App::class, Intruder::class, NotificationModel::class],
    version = 11, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
    abstract fun intruderDao(): IntruderDao
    abstract fun notificationLockDao(): NotificationLockDao
}
