/*
 * Toggles one photo's selection when a grid cell is tapped, and starts drag selection on a long
 * press. A tap updates three holders of the same state in turn: the selection strip's adapter
 * list, the shared SelectedMedia.selectedImages list, and the photo adapter's selectedItems map
 * (image id to position) with its filteredItems list. It then refreshes the import button's label
 * and colour and the select-all checkbox from the adapter's counts. Both membership checks read
 * selectedItems before it changes, so they agree on whether this tap adds or removes.
 */
package app.media.ui

import android.graphics.Color
import android.view.View
import app.media.adapter.ImageAdapter
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import com.media.gallery.ui.activities.GalleryActivity
import app.video.loader.ImageItem
import selection.SelectedMedia

class PhotoAdapterItemListener(private val activity: GalleryActivity) : ImageAdapter.ImageItemListener {

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // Hands the long-pressed position to the activity's drag-select listener, which then
        // reports ranges back; true marks the press as handled.
        activity.mDragSelectTouchListener.startDragSelection(position)
        return true
    }

    override fun onItemClick(view: View, position: Int, item: ImageItem?) {
        val photoAdapter = activity.photoAdapter
        var selectedItem: ImageItem? = null
        // item must be non-null here; the id's Int value is the map key, so a present key means
        // this tap deselects.
        if (photoAdapter.selectedItems.containsKey(item!!.imageId.toInt())) {
            selectedItem = item
            // Selection adapter handling
            val selectionAdapter = activity.photoVideoSelectionAdapter
            selectionAdapter.items.remove(selectedItem)
            selectionAdapter.notifyDataSetChanged()
            SelectedMedia.selectedImages.remove(selectedItem)
        } else {
            selectedItem = item
            // Selection adapter handling
            val selectionAdapter = activity.photoVideoSelectionAdapter
            selectionAdapter.items.add(selectedItem)
            selectionAdapter.notifyDataSetChanged()
            SelectedMedia.selectedImages.add(selectedItem)
        }

        // Selection state update
        val adapter = activity.photoAdapter
        if (adapter.selectedItems.containsKey(item!!.imageId.toInt())) {
            adapter.selectedItems.remove(item!!.imageId.toInt())
            adapter.filteredItems.remove(item!!)
        } else {
            // Stores the adapter position under the id, e.g. image id 42 tapped at position 5 puts
            // 42 → 5.
            adapter.selectedItems.put(item!!.imageId.toInt(), position)
            adapter.filteredItems.add(item!!)
        }
        // Rebinds only the tapped cell so its selection mark redraws.
        adapter.notifyItemRangeChanged(position, 1)

        // UI updates
        val binding = activity.binding
        // Scrolls the binding's recyclerView toward the last entry of the selection strip.
        binding.recyclerView.scrollToPosition(activity.photoVideoSelectionAdapter.getSelectedCount() - 1)
        val sb = StringBuilder()
        // The label is the import string followed by the count in brackets, e.g. three selected
        // photos end it with " (3)".
        sb.append(activity.getString(R.string.import_))
        sb.append(" (")
        run {
            sb.append(activity.photoAdapter.getSelectedCount()).append(')')
        }
        binding.importButton.text = sb.toString()
        // Zero selected gives the light style with dark text; any selection switches to the blue
        // style with white text.
        if (activity.photoAdapter.getSelectedCount() == 0) {
            binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_light)
            binding.importButton.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_color))
        } else {
            binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_blue)
            binding.importButton.setTextColor(Color.parseColor("#ffffff"))
        }
        val selectedCount = activity.photoAdapter.countSelected()
        val totalCount = activity.photoAdapter.itemCount
        // Shows the filled checkbox only when the selected count equals the adapter's item count,
        // otherwise the outline.
        if (selectedCount == totalCount) {
            binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box))
        } else {
            binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_outline))
        }
    }
}
