package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// State the home tab shares with its activity: a loaded native ad and the "lock recommended apps" prompt
class SharedHomeViewModel : ViewModel() {
    val admobNative = MutableLiveData<Any?>()
    val showRecommendedDialog = MutableLiveData<String>()
}
