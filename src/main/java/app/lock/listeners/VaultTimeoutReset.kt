/*
 * Ignores the Throwable cause, clears the selected paths and replaces any pending DelayedAction
 * with a new 3000 ms one.
 */
package app.lock.listeners

import app.locker.utils.DelayedAction
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import bundles.ReminderRunnable

class VaultTimeoutReset(private val activity: VaultActivity) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        activity.selectedPaths.clear()
        // The old action is cancelled before it is replaced.
        activity.delayedAction?.cancel()
        activity.delayedAction = DelayedAction(3000L, ReminderRunnable(activity, 4))
    }

}
