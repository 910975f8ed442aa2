package viewmodels

import androidx.lifecycle.ViewModel
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.Intruder

/** The intruder selfies (built by ViewModelFactory with both databases). */
class IntruderActivityViewModel(val appDatabase: AppDatabase, val vaultDatabase: AppDatabaseVault) : ViewModel() {
    var intruders: ArrayList<Intruder>? = null

    suspend fun loadIntruder() {
        intruders = ArrayList(appDatabase.intruderDao().getAll())
    }

    suspend fun getLatestIntruder(): Intruder? = appDatabase.intruderDao().getLatestIntruder()

    suspend fun deleteIntruders(intruders: List<Intruder>) = appDatabase.intruderDao().delete(intruders)
}
