/*
 * Shows image items as a grid of 250x250 Glide thumbnails that can be selected. The selection is
 * kept in selectedItems, keyed by imageId converted to Int. Binding reads that map only to show or
 * hide the overlay. The count and filter helpers test the same keys, and replaceItems refills
 * items in place.
 */
package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.loader.ImageItem
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import viewmodel.Logger

class ImageAdapter(
    val items: ArrayList<ImageItem>,
    val context: Context,
    val itemListener: ImageItemListener,
    val listener: (ImageItem, Int) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    @JvmField
    var selectedItems = HashMap<Int, Int>()
    /**
     * This returns the same map object as selectedItems, not a copy, so a change made through
     * either name is seen through the other.
     */
    val selectedPositions get() = selectedItems

    @JvmField
    var filteredItems = ArrayList<ImageItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]

        // Update selection state
        if (selectedItems.containsKey(item.imageId.toInt())) {
            // INVISIBLE, not GONE, keeps the overlay's layout space. Both branches set the state
            // because holders are reused for other items.
            holder.selectionOverlay.visibility = View.VISIBLE
        } else {
            holder.selectionOverlay.visibility = View.INVISIBLE
        }

        // Load image thumbnail using Glide

        try {

            Glide.with(context)
                .load(item.uri)
                .apply(RequestOptions().override(250, 250))
                .placeholder(R.drawable.img_loading_thumb)
                .into(holder.thumbnail)
        }catch (e:Exception){
            Logger.logException(e, "Adapter")
        }

        holder.itemView.setOnClickListener(ImageClickListener(item,this,holder,position))

        holder.itemView.setOnLongClickListener(ImageLongClickListener(this,item,holder,position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false))
    }

    interface ImageItemListener {
        fun onItemClick(view: View, position: Int, item: ImageItem?)
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivFolderImage)
        val selectionOverlay: ImageView = view.findViewById(R.id.ivSelectionRectangle)
        val timeText: TextView = view.findViewById(R.id.tvTime)
        val typeIcon: ImageView = view.findViewById(R.id.ivCircleS)
        val openIcon: ImageView = view.findViewById(R.id.ivOpen)
    }

    /**
     * This counts every key, including ids not in items; countSelected counts only keys present in
     * items. With keys {5, 9} and only id 5 in items, this returns 2 and countSelected returns 1.
     */
    fun getSelectedCount():Int{
        return selectedItems.size
    }

    fun countSelected():Int{
        return items.filterIndexed { _, item ->
            selectedItems.containsKey(item.imageId.toInt())
        }.size
    }

    /**
     * Keeps the order of the passed list and returns a new ArrayList, leaving the argument
     * unchanged.
     */
    fun filterSelected(list:ArrayList<ImageItem>):ArrayList<ImageItem>{
        return list.filterIndexed { _, item ->
            selectedItems.containsKey(item.imageId.toInt())
        }.toCollection(ArrayList())
    }

    /**
     * Clears and refills the list object passed to the constructor, so the caller sees the change.
     * newList must not be items itself, because clearing first would empty it. Selection keys
     * survive the swap.
     */
    fun replaceItems(newList:ArrayList<ImageItem>){
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }
}
