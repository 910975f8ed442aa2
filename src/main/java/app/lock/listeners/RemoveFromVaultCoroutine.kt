package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import bundles.DelayedActionRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the current page's media from the viewer, then removes it from the vault
 * on the IO dispatcher.
 */
class RemoveFromVaultCoroutine(
    private val activity: PhotoViewerActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(activity: PhotoViewerActivity, continuation: Any?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        // Taken before the page is removed, so the vault step deletes the item that was on screen.
        val currentMedia = activity.mediaList[activity.binding.viewPager.currentItem]
        val adapter = activity.pagerAdapter
        adapter?.let {
            val pos = activity.binding.viewPager.currentItem
            it.vaultList.removeAt(pos)
            it.notifyItemRangeRemoved(pos, 1)
            val currentCount = adapter.itemCount
            // Rebinds every page from `pos` on, since their positions moved down by one after the
            // removal.
            adapter.notifyItemRangeChanged(pos, currentCount)
        }

        activity.binding.viewPager.post(DelayedActionRunnable(activity, 3))

        // Remove from the vault on the IO dispatcher
        withContext(Dispatchers.IO) {
            RemoveFromVaultContinuation(activity, currentMedia).invokeSuspend()
        }
    }
}
