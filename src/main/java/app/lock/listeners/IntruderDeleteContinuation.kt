/*
 * Suspends on IntruderDetailActivity.delete with the activity and null, returning its result
 * unchanged.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity

suspend fun IntruderDeleteContinuation(activity: IntruderDetailActivity): Any? =
    IntruderDetailActivity.delete(activity, null)
