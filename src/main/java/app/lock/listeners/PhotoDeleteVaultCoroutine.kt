package app.lock.listeners

import bundles.DelayedActionRunnable
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoDeleteVaultCoroutine(private val activity: PhotoViewerActivity) {
    suspend fun invokeSuspend() {
        // Read the page index before switching to IO, so the media lookup and the adapter removal
        // both use the same position even if the pager moves.
        val position = activity.binding.viewPager.currentItem
        withContext(Dispatchers.IO) {
            val media = activity.mediaList[position]
            activity.deleteUploadMedia(media)
        }
        // When no adapter is set, the media is still deleted but the pager list is left unchanged.
        activity.pagerAdapter?.let { adapter ->
            // Remove the item from the list
            adapter.vaultList.removeAt(position)

            // Notify item range has been removed
            adapter.notifyItemRangeRemoved(position, 1)

            // Calculate the new item count and notify item range changed
            val newSize = adapter.itemCount
            adapter.notifyItemRangeChanged(position, newSize)
        }

        activity.binding.viewPager.post(DelayedActionRunnable(activity, 3))
    }
}
