/*
 * Rebuilds the home screen's recommended and locked lists from the fragment's current app list,
 * loading an icon for every app along the way. It then points the fragment's visible list at the
 * one for the selected tab and passes that list to the adapter. Icon loading and list building run
 * on the caller's dispatcher; only the view and adapter updates switch to the main thread. All the
 * lists live on the fragment and are changed in place.
 */
package app.ui.home

import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import app.locker.utils.Utils

class HomeFragmentPrepareCoroutine(
    private val fragment: HomeFragment
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        prepareRvCoroutine(fragment)
    }

    suspend fun prepareRvCoroutine(fragment: HomeFragment) {
        DebugLog.log("appx observer")

        // Both derived lists are cleared first so that running this again does not add duplicate
        // entries.
        fragment.recommendedApps.clear()
        fragment.lockedApps.clear()

        // Iterate over a copy so the icons can be written back into the live lists
        val cloneApp = ArrayList(fragment.apps)
        // fragment.allApps must have at least as many entries as fragment.apps, because both are
        // written at the same index.
        cloneApp.withIndex().forEach { (index, app) ->
            val icon = fragment.context?.let { Utils.getAppIcon(it, app.packageName) }
            fragment.apps[index].icon = icon
            fragment.allApps[index].icon = icon
            if (app.isLocked) {
                app.icon = icon
                fragment.lockedApps.add(app)
            }
            if (app.isRecommendedApp) {
                app.icon = icon
                fragment.recommendedApps.add(app)
            }
        }
        // Tab 0 shows all apps, 1 the recommended apps and 2 the locked apps; any other value
        // leaves the visible list unchanged. Only the locked tab toggles the empty-state layout.
        when (fragment.selectedTab) {
            0 -> {
                fragment.apps = fragment.allApps
            }

            1 -> {
                fragment.apps = fragment.recommendedApps
            }

            2 -> {
                fragment.apps = fragment.lockedApps
                withContext(Dispatchers.Main) {
                    fragment.binding?.loadingView?.visibility = View.GONE
                    if (fragment.lockedApps.isEmpty()) {
                        fragment.binding?.emptyLayout?.visibility = View.VISIBLE
                    } else {
                        fragment.binding?.emptyLayout?.visibility = View.GONE
                    }
                }
            }
        }
        // Adapter and view changes must run on the main thread.
        withContext(Dispatchers.Main) {
            fragment.adapter?.updateList(fragment.apps)
            Log.e(fragment.logTag, "data set ${fragment.apps.size}")
            fragment.binding?.loadingView?.visibility = View.GONE
        }
    }
}
