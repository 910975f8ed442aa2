/*
 * Wraps removeFromVault in a suspend function bound to one activity, with no media item stored.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

/**
 * Resumes [PhotoViewerActivity.removeFromVault] for the given activity.
 */
class VaultRemovalContinuation(
    private val activity: PhotoViewerActivity
) {
    suspend fun invokeSuspend(): Any? {
        // Passes null in place of a media item and returns the call's result unchanged.
        return activity.removeFromVault(null)
    }
}
