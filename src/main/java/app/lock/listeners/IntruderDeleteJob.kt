package app.lock.listeners

import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity

class IntruderDeleteJob(
    private val intruder: Intruder?,
    private val activity: IntruderDetailActivity
) {
    suspend fun invokeSuspend() {
        val item = intruder ?: return
        activity.deleteIntruder(item)
    }
}
