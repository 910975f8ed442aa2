/*
 * Waits three seconds, asks the system ActivityManager to clear this app's user data while
 * printing any exception, and then passes the activity to FullScreenActivity.logAppStorageUsage.
 */
package app.lock.listeners

import android.app.ActivityManager
import android.content.Context
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FullScreenClearDataCoroutine(private val activity:FullScreenActivity, continuation: Any? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance run directly as a coroutine block; the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(3000)
        try {
            (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.clearApplicationUserData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        FullScreenActivity.logAppStorageUsage(activity, activity)
    }
}
