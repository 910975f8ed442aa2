/*
 * Ignores the throwable itself: any error, even null, cancels the activity's pending delayed
 * action and replaces it with a new one wrapping a reminder runnable.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import app.locker.utils.DelayedAction

class VaultErrorHandler(private val activity: VaultActivity) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        activity.delayedAction?.cancel()
        activity.delayedAction = DelayedAction(3000L, bundles.ReminderRunnable(activity, 4))
    }
}
