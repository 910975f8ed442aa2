package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault

// Builds the view models that take both databases (IntruderActivityViewModel, HiddenAppsViewModel)
class ViewModelFactory(val appDatabase: AppDatabase, val vaultDatabase: AppDatabaseVault) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(AppDatabase::class.java, AppDatabaseVault::class.java).newInstance(appDatabase, vaultDatabase)
}
