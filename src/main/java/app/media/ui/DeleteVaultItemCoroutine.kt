/*
 * Deletes the current vault item's file off the main thread, then drops it from the matching photo
 * or video list, updates the adapter and moves the pager to a valid page, closing the activity
 * when nothing remains.
 */
package app.media.ui

import com.media.gallery.ui.activities.MediaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaActivity.deleteVaultItem() {

    // File work runs on the IO dispatcher; list and adapter changes wait until it returns.
    withContext(Dispatchers.IO) {

        deleteFile()
    }

    val currentAdapter = adapter
    if (currentAdapter != null) {

        val position = binding.viewPager.currentItem

        // 🔥 remove from list
        if (mediaType != "photo") {
            mediaList.videoItem.removeAt(position)
        } else {
            mediaList.photoItem.removeAt(position)
        }

        // 🔥 item removed
        currentAdapter.notifyItemRangeRemoved(position, 1)

        val count = currentAdapter.itemCount
        // Refresh the items from the removed position on
        currentAdapter.notifyItemRangeChanged(position, count)
    }

    binding.viewPager.post {

        val postAdapter = adapter ?: return@post

        if (postAdapter.itemCount == 0) {
            finish()
            return@post
        }

        // With three items viewed at index 2, removal leaves two, so the pager clamps to 1.
        val newPosition = binding.viewPager.currentItem.coerceAtMost(postAdapter.itemCount - 1)
        binding.viewPager.setCurrentItem(newPosition, false)


    }
}

/** [deleteVaultItem] as a coroutine block. */
class DeleteVaultItemCoroutine(private val activity: MediaActivity, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.deleteVaultItem()
}
