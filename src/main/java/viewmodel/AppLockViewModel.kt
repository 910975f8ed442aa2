package viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import applock.applocker.lockapp.password.locker.data.model.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

// Lock states of the listed apps, written through HomeRepository
class AppLockViewModel(val repository: HomeRepository) : ViewModel() {

    var appList: ArrayList<App>? = null

    fun updateLockStatus(id: Long, isLocked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { repository.updateLockStatus(id, isLocked) }
    }

    fun lockApps(apps: List<App>) {
        viewModelScope.launch(Dispatchers.IO) { apps.forEach { repository.updateLockStatus(it.id, true) } }
    }

    // The apps stored in the database, read once from the DAO's LiveData
    suspend fun getAllApps(): ArrayList<App> = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            val liveData = repository.appDatabase.appDao().getAllApps()
            liveData.observeForever(object : Observer<List<App>> {
                override fun onChanged(list: List<App>) {
                    liveData.removeObserver(this)
                    cont.resume(ArrayList(list))
                }
            })
        }
    }

    suspend fun getInstalledApps() {
        appList = getAllApps()
    }
}
