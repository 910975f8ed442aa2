package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import database.AppDatabaseHolder
import entity.NotificationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The notifications the listener kept from locked apps (one row per app, with a count). */
class NotificationLockViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabaseHolder.getAppDatabase(application).notificationLockDao()
    val notifications = dao.getAll().asLiveData()

    /** The app was opened from the list: its row goes. */
    fun saveNotificationLock(item: NotificationItem) {
        viewModelScope.launch(Dispatchers.IO) { dao.deleteByPackage(item.packageName) }
    }
}
