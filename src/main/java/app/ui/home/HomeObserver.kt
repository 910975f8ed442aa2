package app.ui.home

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import applock.applocker.lockapp.password.locker.data.model.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.ads.nativead.NativeAd

// HomeFragment's observers: 0 recommended-apps prompt, 1 the app list from the database, 3 a loaded native ad
class HomeObserver(private val fragment: HomeFragment, private val mode: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> fragment.showRecommendedDialog(value as String)
            1 -> {
                fragment.apps = ArrayList(value as List<App>)
                fragment.allApps = ArrayList(fragment.apps)
                fragment.lifecycleScope.launch(Dispatchers.IO) { HomeFragmentPrepareCoroutine(fragment)(this) }
            }
            else -> fragment.loadedNativeAd = value as NativeAd?
        }
    }
}
