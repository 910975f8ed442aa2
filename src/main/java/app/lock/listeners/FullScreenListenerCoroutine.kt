/*
 * Calls FullScreenActivity.clearCacheFiles and then logAppStorageUsage with the held activity, in
 * that order, from a suspend function.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity

class FullScreenListenerCoroutine(private val activity: FullScreenActivity) {
    suspend fun run() {
        FullScreenActivity.clearCacheFiles(activity)
        FullScreenActivity.logAppStorageUsage(activity, activity)
    }
}
