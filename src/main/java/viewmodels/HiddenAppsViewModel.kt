package viewmodels

import androidx.lifecycle.ViewModel
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault

class HiddenAppsViewModel(val appDatabase: AppDatabase, val vaultDatabase: AppDatabaseVault) : ViewModel()
