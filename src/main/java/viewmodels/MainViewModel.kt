package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// MainActivity's permission state after its lock-service check
class MainViewModel : ViewModel() {
    val showAutoStartPermission = MutableLiveData<Boolean>()
    val permissionsGranted = MutableLiveData<Boolean>()
}
