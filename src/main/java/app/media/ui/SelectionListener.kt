/*
 * Receives drag-select callbacks and applies them to whichever grid is shown, chosen by
 * activity.mediaType being "video" or anything else (photos). For a dragged range it adds or
 * removes each item whose file still exists, using the adapter's selectedItems map (media id to
 * position) and filteredItems list. It then redraws the range, rebuilds the selection strip from
 * filteredItems, and refreshes the import button and select-all checkbox. getSelectedIds reports
 * the selection back to the drag controller as positions taken from the same map, so both methods
 * depend on that map's layout.
 */
package app.media.ui

import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import com.media.gallery.ui.activities.GalleryActivity
import dragselect.DragSelectionController
import java.io.File

class SelectionListener(private val activity: GalleryActivity) : DragSelectionController.DragSelectListener {

    override fun onRangeSelectionChanged(start: Int, end: Int, isSelected: Boolean, isDragging: Boolean) {
        if (isDragging) {
            Log.d("-------", "$isDragging , $isSelected")
        } else {
            Log.d("-------", "$isDragging , $isSelected")
        }
        // Exact string match: any mediaType other than "video" falls through to the photo branch.
        if (activity.mediaType == "video") {
            val videoAdapter = activity.videoAdapter

            // Update selection state
            for (i in start..end) {
                // Items whose file is gone from disk are skipped, so they never enter or leave the
                // selection even inside the range.
                if (File(videoAdapter.items[i].path).exists()) {
                    val video = videoAdapter.items[i]
                    if (isSelected) {
                        // Keys by the video id's Int value and records position i, the layout
                        // getSelectedIds reads back.
                        videoAdapter.selectedItems.put(video.videoId.toInt(), i)
                        videoAdapter.filteredItems.add(video)
                        Log.d("VideoAdapter", "video id : " + video.videoId + ", start : " + start + ", start : " + start + ", size : " + videoAdapter.selectedItems.size)
                    } else {
                        videoAdapter.selectedItems.remove(video.videoId.toInt())
                        videoAdapter.filteredItems.remove(video)
                    }
                }
            }

            // Notify adapter of range changes
            videoAdapter.notifyItemRangeChanged(start, end - start + 1)

            // Update selection adapter
            val selectionAdapter = activity.videoVideoSelectionAdapter
            val filteredItems = videoAdapter.filteredItems
            // Rebuilds the strip from scratch and then reverses it, so the strip lists
            // filteredItems in the opposite order.
            selectionAdapter.items.clear()
            selectionAdapter.items.addAll(filteredItems)
            selectionAdapter.items.reverse()
            selectionAdapter.notifyDataSetChanged()

            // UI updates
            activity.binding.recyclerView.scrollToPosition(selectionAdapter.itemCount - 1)
            val sb = StringBuilder()
            sb.append(activity.getString(R.string.import_))
            sb.append(" (")
            run {
                sb.append(videoAdapter.getSelectedCount())
                sb.append(')')
            }
            // The label ends with the selected count in brackets, e.g. " (4)" for four videos.
            activity.binding.importButton.text = sb.toString()
            // Zero selected gives the light style with dark text; any selection switches to blue
            // with white text.
            if (videoAdapter.getSelectedCount() == 0) {
                activity.binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_light)
                activity.binding.importButton.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_color))
            } else {
                activity.binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_blue)
                activity.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
            }
            val selectedCount = videoAdapter.countSelected()
            val totalCount = videoAdapter.itemCount
            // Shows the filled checkbox only when the selected count equals the adapter's item
            // count.
            if (selectedCount == totalCount) {
                activity.binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box))
            } else {
                activity.binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_outline))
            }
        } else {
            // Same steps as the video branch, keyed by image id and written to
            // photoVideoSelectionAdapter.
            val photoAdapter = activity.photoAdapter

            // Update selection state
            for (i in start..end) {
                // Missing files are skipped here too, so the range may change fewer items than it
                // covers.
                if (File(photoAdapter.items[i].path).exists()) {
                    val photo = photoAdapter.items[i]
                    if (isSelected) {
                        photoAdapter.selectedItems.put(photo.imageId.toInt(), i)
                        photoAdapter.filteredItems.add(photo)
                    } else {
                        photoAdapter.selectedItems.remove(photo.imageId.toInt())
                        photoAdapter.filteredItems.remove(photo)
                    }
                }
            }

            // Notify adapter of range changes
            photoAdapter.notifyItemRangeChanged(start, end - start + 1)

            // Update selection adapter
            val selectionAdapter = activity.photoVideoSelectionAdapter
            val filteredItems = photoAdapter.filteredItems
            // The strip is rebuilt and reversed exactly as in the video branch.
            selectionAdapter.items.clear()
            selectionAdapter.items.addAll(filteredItems)
            selectionAdapter.items.reverse()
            selectionAdapter.notifyDataSetChanged()

            // UI updates
            activity.binding.recyclerView.scrollToPosition(selectionAdapter.getSelectedCount() - 1)
            val sb = StringBuilder()
            sb.append(activity.getString(R.string.import_))
            sb.append(" (")
            run {
                sb.append(photoAdapter.getSelectedCount()).append(')')
            }
            activity.binding.importButton.text = sb.toString()
            // Style switches between the light and blue looks on zero versus any selection.
            if (photoAdapter.getSelectedCount() == 0) {
                activity.binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_light)
                activity.binding.importButton.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_color))
            } else {
                activity.binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_blue)
                activity.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
            }
            val selectedCount = photoAdapter.countSelected()
            val totalCount = photoAdapter.itemCount
            // Shows the filled checkbox only when every item counts as selected.
            if (selectedCount == totalCount) {
                activity.binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box))
            } else {
                activity.binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_outline))
            }
        }
    }

    /**
     * Returns the map's values, which are adapter positions, not the media ids used as keys; e.g.
     * {42 → 5, 17 → 9} yields {5, 9}, and equal positions collapse in the set.
     */
    override fun getSelectedIds(): Set<Int> {
        Log.d("-------", "getSelection")
        // Uses the same mediaType test as onRangeSelectionChanged, so the controller sees the grid
        // currently being edited.
        return if (activity.mediaType == "video") {
            val videoAdapter = activity.videoAdapter
            val keys = videoAdapter.selectedItems.values
            keys.toHashSet()
        } else {
            val photoAdapter = activity.photoAdapter
            val keys = photoAdapter.selectedItems.values
            keys.toHashSet()
        }
    }
}
