/*
 * Handles a tap on a locked notification row: if the posting app has a launch intent, it saves the
 * item on an IO coroutine, removes the row from the adapter and opens the app.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity
import entity.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationLaunchHandler(
    private val activity: NotificationLockActivity
) : (NotificationItem, Int) -> Unit {
    override fun invoke(notificationLock: NotificationItem, position: Int) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(notificationLock.packageName)
        // Without a launch intent, nothing is saved or removed.
        launchIntent?.also {
            // The save is not awaited, so the row is removed and the app started without waiting
            // for it.
            CoroutineScope(Dispatchers.IO).launch {
                NotificationLockSaveJob(activity, notificationLock).invokeSuspend()
            }
            val adapter = activity.adapter
            adapter.notifications.remove(notificationLock)
            adapter.notifyItemRemoved(position)
            activity.startActivity(it)
        }
    }
}
