/*
 * Removes one photo from the selection and is callable as a plain (photo, index) function. It
 * clears the photo from the photo adapter's selectedItems map and filteredItems list, from the
 * selection strip's list and from SelectedMedia.selectedImages. It then refreshes the import
 * button and the select-all checkbox the same way a grid tap does.
 */
package app.media.ui

import android.graphics.Color
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import com.media.gallery.ui.activities.GalleryActivity
import app.video.loader.ImageItem
import selection.SelectedMedia

class PhotoDeselectHandler(private val activity: GalleryActivity) : (ImageItem, Int) -> Unit {

    override fun invoke(photo: ImageItem, index: Int) {
        val adapter = activity.photoAdapter
        // The map is keyed by the image id's Int value, so removal goes by id rather than
        // position; a photo that was not selected leaves the data unchanged and only triggers the
        // redraws.
        adapter.selectedItems.remove(photo.imageId.toInt())
        adapter.filteredItems.remove(photo)
        // Rebinds the whole grid, since the photo's grid position is not looked up here.
        adapter.notifyDataSetChanged()

        // Update selection adapter UI
        val selectionAdapter = activity.photoVideoSelectionAdapter
        selectionAdapter.items.remove(photo)
        selectionAdapter.notifyDataSetChanged()
        SelectedMedia.selectedImages.remove(photo)
        val binding = activity.binding

        // Update button text
        val sb = StringBuilder()
        // Produces the import string plus the new count in brackets, e.g. " (2)" after dropping
        // one of three photos.
        sb.append(activity.getString(R.string.import_))
        sb.append(" (")
        run {
            sb.append(adapter.getSelectedCount())
            sb.append(')')
        }
        binding.importButton.text = sb.toString()

        // Update button appearance based on selection count
        if (adapter.getSelectedCount() == 0) {
            binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_light)
            binding.importButton.setTextColor(ContextCompat.getColor(activity, R.color.text_dark_color))
        } else {
            binding.importButton.background = ContextCompat.getDrawable(activity, R.drawable.rounded_bg_item_blue)
            binding.importButton.setTextColor(Color.parseColor("#ffffff"))
        }

        // Update checkbox icon
        val selectedCount = adapter.countSelected()
        val totalCount = adapter.itemCount
        // Shows the filled checkbox only when the selected count still equals the adapter's item
        // count.
        if (selectedCount == totalCount) {
            binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box))
        } else {
            binding.checkBox.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_outline))
        }
    }
}
