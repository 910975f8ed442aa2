package app.lock.listeners

import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class IntruderDeleteJob(
    private val intruder: Intruder?,
    private val activity: IntruderDetailActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = intruder ?: return
        activity.deleteIntruder(item)
    }
}
