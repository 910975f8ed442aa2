/*
 * Shows video items as a selectable grid of 250x250 Glide thumbnails, each with its duration text
 * and a play icon. Selection is held in selectedItems, keyed by videoId converted to Int.
 * onBindViewHolder reads that map to toggle the overlay, then attaches click and long-click
 * listeners built from the item, this adapter, the holder and the position. The helper methods
 * count and filter against those same keys, and replaceItems refills items in place and rebinds
 * every row.
 */
package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaClickListener
import app.video.loader.VideoItem
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import viewmodel.Logger

class VideoAdapter(
    val items: ArrayList<VideoItem>,
    @JvmField
    val context: Context,
    @JvmField
    val itemListener: VideoItemListener,
    val listener: (VideoItem, Int) -> Unit
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    @JvmField
    var selectedItems = HashMap<Int, Int>()
    val selectedPositions get() = selectedItems

    @JvmField
    var filteredItems = ArrayList<VideoItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]

        // Show or hide the selection overlay based on whether the item is selected
        if (selectedItems.containsKey(item.videoId.toInt())) {
            holder.selectionOverlay.visibility = View.VISIBLE
        } else {
            holder.selectionOverlay.visibility = View.INVISIBLE
        }

        // Load the video thumbnail with Glide
        try {
            // The duration is written after this call inside the same try, so if the call throws,
            // the holder keeps the duration text of the item it showed before.
            Glide.with(context)
                .load(item.uri)
                .apply(RequestOptions().override(250, 250))
                .placeholder(R.drawable.videos_loading_thumb)
                .into(holder.thumbnail)

            // Show the video duration
            holder.durationText.text = item.durationString
        }catch (e:Exception){
            Logger.logException(e, "Adapter")
        }


        holder.itemView.setOnClickListener(MediaClickListener(item,this,holder,position))

        holder.itemView.setOnLongClickListener(VideoLongClickListener(this,item,holder,position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        )
    }

    interface VideoItemListener {
        fun onItemClick(view: View, position: Int, item: VideoItem)
        fun onItemLongClick(view: View, position: Int): Boolean
        /**
         * The default forwards to onItemClick, so video clicks get the same handling unless an
         * implementer overrides it.
         */
        fun onVideoClick(view: View, position: Int, item: VideoItem) = onItemClick(view, position, item)
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivFolderImage)
        val durationText: TextView = view.findViewById(R.id.tvTime)
        val typeIcon: ImageView = view.findViewById(R.id.ivCircleS)
        val selectionOverlay: ImageView = view.findViewById(R.id.ivSelectionRectangle)
        val openIcon: ImageView = view.findViewById(R.id.ivOpen)

        /**
         * This runs once per created holder. ImageAdapter inflates the same list_item layout, and
         * here the duration text and ivPlay icon are made visible for video rows; binding never
         * hides them again.
         */
        init {
            durationText.visibility = View.VISIBLE
            val smallIcon: ImageView = view.findViewById(R.id.ivPlay)
            smallIcon.visibility = View.VISIBLE
        }
    }

    fun getSelectedCount():Int{
        return selectedItems.size
    }

    /**
     * Only keys present in items are counted. With item ids 3, 4 and 7 and keys {4, 8}, this
     * returns 1 while getSelectedCount returns 2.
     */
    fun countSelected():Int{
        return items.filterIndexed { _, item ->
            selectedItems.containsKey(item.videoId.toInt())
        }.size
    }

    fun filterSelected(list:ArrayList<VideoItem>):ArrayList<VideoItem>{
        return list.filterIndexed { _, item ->
            selectedItems.containsKey(item.videoId.toInt())
        }.toCollection(ArrayList())
    }

    /**
     * This mutates the constructor's list in place, and newList must not be items itself, since
     * clearing first would leave it empty. selectedItems is not cleared.
     */
    fun replaceItems(newList:ArrayList<VideoItem>){
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

}
