/*
 * Removes one intruder from the adapter's list and refreshes only that slot, so index must be the
 * item's former adapter position.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity

class IntruderDeleteCoroutine(
    private val activity: IntruderActivity,
    val intruder: Intruder,
    val index: Int
) {
        operator fun invoke() {
            activity.adapter.intruders.remove(intruder)
            activity.adapter.notifyItemRemoved(index)
        }
    }
