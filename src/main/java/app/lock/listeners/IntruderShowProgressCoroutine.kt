/*
 * Makes the intruder screen's progress bar visible; since it changes a view, it must run on the
 * main thread.
 */
package app.lock.listeners

import android.view.View
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity

class IntruderShowProgressCoroutine(private val activity: IntruderActivity) {
    suspend fun invokeSuspend() {
        activity.binding.progressBar.visibility = View.VISIBLE
    }
}
