/*
 * Loads intruder records via the view model, fills each one's name and icon from its package, then
 * updates the empty layout and adapter on the main thread; the loading work runs in the caller's
 * context.
 */
package app.lock.listeners

import android.view.View
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.Logger

internal class IntruderLoader(
    private val activity: IntruderActivity
) {

    suspend fun load() {
        val viewModel = activity.viewModel

        // A failed load is only logged; the method goes on with whatever viewModel.intruders
        // holds, skipping the rest if null.
        try {
            viewModel.loadIntruder()
        } catch (e: Exception) {
            Logger.logError(e, "TAG")
        }

        activity.intruders = viewModel.intruders

        val intruders = activity.intruders
        if (intruders != null) {
            intruders.forEach { intruder ->
                val result = activity.getPackageIcon(intruder.packageName)
                intruder.icon = result.second
                intruder.name = result.first
            }

            // update the views on the main thread
            withContext(Dispatchers.Main) {
                activity.binding.emptyLayout.visibility =
                    if (activity.intruders!!.isEmpty()) View.VISIBLE
                    else View.GONE

                activity.adapter.updateIntruder(activity.intruders!!)
            }
        }
    }
}
