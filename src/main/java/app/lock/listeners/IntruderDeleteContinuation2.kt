/*
 * Calls the activity's intruder deletion with no record, index 0 and single-delete mode.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity

class IntruderDeleteContinuation2(private val activity: IntruderActivity) {
    suspend fun invokeSuspend() {
        activity.deleteIntruder(intruder = null, index = 0, deleteAll = false)
    }
}
