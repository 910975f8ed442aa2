/*
 * Shows each ImageItem from the caller's list as a thumbnail with a close button. Glide loads the
 * image into the holder's icon. A tap on close goes to SelectedClickListener, along with this
 * adapter, the item and its position. The list is read directly, so its size drives both
 * getItemCount and getSelectedCount.
 */
package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.video.loader.ImageItem
import applock.applocker.lockapp.password.locker.R
import com.bumptech.glide.Glide
import viewmodel.Logger

class SelectedAdapter(
    @JvmField
    val items: ArrayList<ImageItem>,
    val context: Context,
    @JvmField
    val listener: (ImageItem, Int) -> Unit
) : RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        val item = items[position]

        // Load the selected image thumbnail with Glide
        try {
            // The placeholder shows until the image arrives; an exception thrown while starting
            // the load is logged instead of stopping the bind.
            Glide.with(context)
                .load(item.uri)
                .placeholder(R.drawable.img_loading_thumb)
                .into(holder.selectionIcon)
        }catch (e:Exception){
            Logger.logException(e, "Adapter")
        }

        // A new listener is set on every bind, so a recycled holder carries the item and position
        // it was last bound to.
        holder.closeButton.setOnClickListener(SelectedClickListener(this,item,position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.selected_item, parent, false)
        return SelectedViewHolder(view)
    }

    inner class SelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val closeButton: ImageView = view.findViewById(R.id.ivClose)
        val selectionIcon: ImageView = view.findViewById(R.id.ivSelection)
    }

    /**
     * Always equal to getItemCount, since both return items.size.
     */
    fun getSelectedCount():Int{
        return items.size
    }
}
