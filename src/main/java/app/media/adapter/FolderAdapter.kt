/*
 * Shows media folders in a RecyclerView, each row with a name, a count and a 100x100 Glide
 * thumbnail. Row 0 is an aggregate row: its title depends on whether the item is a VideoFolder,
 * its count comes from selectedCount, and its thumbnail is loaded from folderPath. Every later row
 * takes its name, list size and first media uri from a VideoFolder or ImageFolder. Each bind
 * attaches a fresh click listener built from this adapter, the item and the position.
 */
package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterClickListener
import app.adapter.AppClickListener
import app.video.loader.ImageFolder
import app.video.loader.VideoFolder
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.FolderItemBinding
import imaging.ImageLoader
import viewmodel.Logger

/**
 * items is typed Any so video and image folders share one list; selectedCount is a var, so it can
 * be changed and row 0 rebound to show the new figure.
 */
class FolderAdapter(
    val items: ArrayList<Any>,
    var selectedCount: Int,
    val context: Context,
    @JvmField
    val listener: (Any, Int) -> Unit
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val item = items[position]

        // Handle first item which is different from others (e.g., "All Photos")
        if (position == 0) {
            // Any row 0 item that is not a VideoFolder, whether an ImageFolder or some other type,
            // gets the photos title.
            if (item is VideoFolder) {
                holder.binding.tvFolderName.text = context.getString(R.string.all_videos)
            } else {
                holder.binding.tvFolderName.text = context.getString(R.string.all_photos)
            }
            // Row 0's count does not come from the item: with selectedCount 42, the row shows 42
            // whatever the folder holds.
            holder.binding.tvCount.text = selectedCount.toString()

            // Load the folder thumbnail
            when (item) {
                is VideoFolder -> {

                    ImageLoader.resizeWithPlaceholder(
                        100, 100,
                        Glide.with(context).load(item.folderPath),
                        R.drawable.videos_loading_thumb
                    )
                        .into(holder.binding.ivFolder)
                }

                is ImageFolder -> {
                    ImageLoader.resizeWithPlaceholder(
                        100, 100,
                        Glide.with(context).load(item.folderPath),
                        R.drawable.img_loading_thumb
                    )
                        .into(holder.binding.ivFolder)
                }
            }

            // Row 0 uses AdapterClickListener with a trailing 1, video rows use AppClickListener
            // with 2, and image rows use FolderClickListener.
            holder.itemView.setOnClickListener(AdapterClickListener(this,item,position,1))

        } else {
            // From row 1 on, only VideoFolder and ImageFolder are handled; any other item gets no
            // text, image or click listener in this bind.
            if (item is VideoFolder) {
                // Name and count are set before first(). On an empty videoList the text still
                // updates and the count shows 0, then first() throws NoSuchElementException, which
                // is caught and logged without loading a thumbnail.
                try {
                    holder.binding.tvFolderName.text = item.folderName
                    holder.binding.tvCount.text = item.videoList.size.toString()
                    Glide.with(context)
                        .load(item.videoList.first().uri)
                        .apply(RequestOptions().override(100, 100)) // Resize the thumbnail
                        .placeholder(R.drawable.videos_loading_thumb)
                        .into(holder.binding.ivFolder)

                } catch (e:Exception){
                    Logger.logException(e, "Adapter")
                }

                // This is set outside the try, so the row stays clickable even when the thumbnail
                // load throws.
                holder.itemView.setOnClickListener(AppClickListener(this,item,position,2))

            } else if (item is ImageFolder) {

                // Same order as the video branch: an empty imageList still shows its name and 0
                // before first() throws into the catch.
                try {
                    holder.binding.tvFolderName.text = item.folderName
                    holder.binding.tvCount.text = item.imageList.size.toString()

                    Glide.with(context)
                        .load(item.imageList.first().uri)
                        .placeholder(R.drawable.img_loading_thumb)
                        .apply(RequestOptions().override(100, 100)) // Resize the thumbnail
                        .into(holder.binding.ivFolder)

                } catch (e:Exception){
                    Logger.logException(e, "Adapter")
                }

                holder.itemView.setOnClickListener(FolderClickListener(this,item,position))

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself; the
        // binding is then bound to that view.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.folder_list_item_layout, parent, false)
        return FolderViewHolder(FolderItemBinding.bind(itemView))
    }

    inner class FolderViewHolder(val binding: FolderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
