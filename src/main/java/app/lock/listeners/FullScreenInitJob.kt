/*
 * Stores the activity's computed cache size in the shared long holder, then asks the same activity
 * to analyse its storage.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity
import kotlin.jvm.internal.Ref

class FullScreenInitJob(
    private val cacheSize: Ref.LongRef,
    private val activity: FullScreenActivity
) {
    suspend fun invokeSuspend() {
        cacheSize.element = activity.calculateCacheSize()
        activity.analyseStorage(activity)
    }
}
