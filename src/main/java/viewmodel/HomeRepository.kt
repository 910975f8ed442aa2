package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault

// The app list's data: the app database (lock states) and the vault database; also builds AppLockViewModel and the vault screens' VideoViewModel on it
class HomeRepository(val appDatabase: AppDatabase, val database: AppDatabaseVault) : ViewModelProvider.Factory {

    suspend fun updateLockStatus(id: Long, isLocked: Boolean) = appDatabase.appDao().updateLockStatus(id, isLocked)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (if (modelClass == VideoViewModel::class.java) VideoViewModel(this) else AppLockViewModel(this)) as T
}
