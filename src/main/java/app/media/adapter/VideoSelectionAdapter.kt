package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterClickListener
import app.video.loader.VideoItem
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide

/** The strip of ticked videos under the picker; the cross unticks one. */
class VideoSelectionAdapter(
    @JvmField val items: ArrayList<VideoItem>,
    val context: Context,
    @JvmField val listener: (VideoItem, Int) -> Unit
) : RecyclerView.Adapter<VideoSelectionAdapter.Holder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(context).load(items[position].uri).placeholder(R.drawable.videos_loading_thumb).into(holder.selectionIcon)
        holder.closeButton.setOnClickListener(AdapterClickListener(this, items[position], position, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.selected_item, parent, false))

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val closeButton: ImageView = view.findViewById(R.id.ivClose)
        val selectionIcon: ImageView = view.findViewById(R.id.ivSelection)
    }

    fun getSelectedCount(): Int = items.size
}
