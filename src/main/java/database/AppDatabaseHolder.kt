package database

import android.content.Context
import android.os.Environment
import androidx.room.Room
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import java.io.File

// The one holder of the app database ("applock-db") and the vault database (".conceal/applock-db" on external storage)
object AppDatabaseHolder {
    @Volatile
    var appDatabase: AppDatabase? = null
    var instance: AppDatabase? get() = appDatabase; set(value) { appDatabase = value }
    var db: AppDatabase? get() = appDatabase; set(value) { appDatabase = value }
    var database: AppDatabase? get() = appDatabase; set(value) { appDatabase = value }

    @Volatile
    var vaultDatabase: AppDatabaseVault? = null
    var vaultDb: AppDatabaseVault? get() = vaultDatabase; set(value) { vaultDatabase = value }
    var vault: AppDatabaseVault? get() = vaultDatabase; set(value) { vaultDatabase = value }

    fun getAppDatabase(context: Context): AppDatabase = appDatabase ?: synchronized(this) {
        appDatabase ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "applock-db")
            .build().also { appDatabase = it }
    }

    fun getDatabase(context: Context) = getAppDatabase(context)

    fun getVaultDatabase(context: Context): AppDatabaseVault = vaultDatabase ?: synchronized(this) {
        vaultDatabase ?: createVaultDatabase(context).also { vaultDatabase = it }
    }

    fun createVaultDb(context: Context) = createVaultDatabase(context)

    fun createVaultDatabase(context: Context): AppDatabaseVault = Room.databaseBuilder(
        context.applicationContext,
        AppDatabaseVault::class.java,
        Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
    ).build()
}
