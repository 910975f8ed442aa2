/*
 * Wraps deleting one intruder record as a suspend function of a coroutine scope, so it can be
 * handed straight to a coroutine builder; running it passes the record to the activity's delete
 * method.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class IntruderDeleteJob(
    private val intruder: Intruder?,
    private val activity: IntruderDetailActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(intruder: Intruder?, activity: IntruderDetailActivity, continuation: Continuation<*>?) : this(intruder, activity)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        // A null intruder does nothing.
        val item = intruder ?: return
        activity.deleteIntruder(item)
    }
}
