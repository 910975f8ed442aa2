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

    @Volatile
    var vaultDatabase: AppDatabaseVault? = null

    fun getAppDatabase(context: Context): AppDatabase = appDatabase ?: synchronized(this) {
        appDatabase ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "applock-db")
            .build().also { appDatabase = it }
    }

    fun getVaultDatabase(context: Context): AppDatabaseVault = vaultDatabase ?: synchronized(this) {
        vaultDatabase ?: createVaultDatabase(context).also { vaultDatabase = it }
    }

    fun createVaultDatabase(context: Context): AppDatabaseVault = Room.databaseBuilder(
        context.applicationContext,
        AppDatabaseVault::class.java,
        Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
    ).build()
}
