/*
 * Wraps a call to the activity's deleteVaultFromEverywhere in a suspend function bound to one
 * activity.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

/**
 * Resumes [PhotoViewerActivity.deleteVaultFromEverywhere] for the given activity.
 */
class DeleteVaultContinuation(
    private val activity: PhotoViewerActivity
) {
    suspend fun invokeSuspend(): Any? {
        // The null argument is passed as is, and the call's result goes back to the caller as
        // Any?.
        return activity.deleteVaultFromEverywhere(null)
    }
}
