/*
 * Looks up the latest intruder and shows its dialog only when one is found.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainInitCoroutine(activity: MainActivity) {
    val intruder = activity.intruderActivityViewModel.getLatestIntruder()
    if (intruder != null) {
        // Switching to Main lets the dialog be shown from whatever dispatcher this runs on.
        withContext(Dispatchers.Main) { activity.showIntruderDialog(activity, intruder) }
    }
}
