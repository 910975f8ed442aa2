/*
 * Holds an activity and one media item so that a coroutine can later remove that item through the
 * activity.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

/**
 * Removes the given media from the vault.
 */
class RemoveFromVaultContinuation(
    private val activity: PhotoViewerActivity,
    private val media: VaultMedia
) {
    /**
     * Returns Unit and drops whatever removeFromVault returns, unlike VaultRemovalContinuation.
     */
    suspend fun invokeSuspend() {
        activity.removeFromVault(media)
    }
}
