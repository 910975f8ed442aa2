/*
 * Declares a second Room database, separate from AppDatabase, holding the KeyChain and VaultMedia
 * tables at version 2; Room implements the abstract DAO accessors.
 */
package applock.applocker.lockapp.password.locker.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import applock.applocker.lockapp.password.locker.data.model.KeyChain
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import app.dao.KeyChainDao
import app.dao.VaultMediaDao

@Database(
    entities = [KeyChain::class, VaultMedia::class], version = 2, exportSchema = false
)
abstract class AppDatabaseVault : RoomDatabase() {
    abstract fun keyChainDao(): KeyChainDao
    abstract fun vaultMediaDao(): VaultMediaDao
}
