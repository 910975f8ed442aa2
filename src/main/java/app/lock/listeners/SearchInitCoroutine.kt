/*
 * Loads installed apps through the search view model, then on the main thread attaches each app's
 * icon and fills the adapter with them.
 */
package app.lock.listeners

import android.view.View
import android.widget.EditText
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchInitCoroutine(private val activity: SearchActivity) {
    suspend fun invokeSuspend() {
        activity.viewModel.getInstalledApps()
        val installedApps = activity.viewModel.appList
        withContext(Dispatchers.Main) {
            // Hide the loading indicator once the apps are loaded
            installedApps?.let {
                activity.binding.progressBar.visibility = View.GONE
                val searchInput: EditText = activity.binding.etSearch
                searchInput.setText("")
                installedApps.forEach { app ->
                    val icon = Utils.getAppIcon(activity, app.packageName)
                    app.icon = icon
                }
                // filteredApps is only appended to, while apps is cleared and refilled, so a
                // repeat run replaces just the full list.
                activity.adapter.filteredApps.addAll(installedApps)
                activity.adapter.apps.clear()
                activity.adapter.apps.addAll(installedApps)
                activity.adapter.notifyDataSetChanged()
            }
        }
    }

}
