/*
 * Passes one notification item to the activity's view model for saving; the launch handler runs
 * this on an IO coroutine.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity
import entity.NotificationItem

class NotificationLockSaveJob(
    private val activity: NotificationLockActivity,
    private val notificationLock: NotificationItem
) {
    fun invokeSuspend() {
        activity.viewModel.saveNotificationLock(notificationLock)
    }
}
