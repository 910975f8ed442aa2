/*
 * Displays vault media as thumbnails and keeps a selection state over them. Two flags,
 * isSelectMode and isMultiSelect, switch rows between plain display and selection display, while
 * each VaultMedia carries its own isSelected mark. selectedCount holds the number of chosen items
 * and is published to observers through selectedCountLiveData. When mediaType is "video", each row
 * also gets a play badge and a duration. Taps and long presses are routed to MediaClickListener
 * and MediaLongClickListener, which receive this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader

import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.VaultMedia

import com.bumptech.glide.Glide

class VaultAdapter(
    @JvmField
    val mediaList: ArrayList<VaultMedia>,
    @JvmField
    val context: Context,
    val mediaType: String, @JvmField val listener: SelectionListener,
    @JvmField
    val onItemClick: (VaultMedia, Int) -> Unit

) : RecyclerView.Adapter<VaultAdapter.VaultViewHolder>() {
    /**
     * If either of the two flags is true, onBindViewHolder draws rows in selection display.
     */
    @JvmField
    var isSelectMode = false
    @JvmField
    var isMultiSelect: Boolean = false
    /**
     * Starts at 1 and is reset to 1 by clearSelection; enableSelection sets it to the list size.
     */
    @JvmField
    var selectedCount=1

    @JvmField
    var selectedCountLiveData: MutableLiveData<Int> = MutableLiveData(selectedCount)
    /**
     * Returns the same MutableLiveData instance, so observers of it see every value set on
     * selectedCountLiveData.
     */
    val selectedLiveData get() = selectedCountLiveData


    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: VaultViewHolder, position: Int) {
        val item = mediaList[position]
        
            // Outside selection both overlays are hidden. Inside it, a selected item shows the
            // rectangle and an unselected one shows the empty circle, so at most one overlay is
            // visible per row.
            if (!isMultiSelect && !isSelectMode) {
                holder.checkCircle.visibility = View.GONE
                holder.selectionRect.visibility = View.GONE
            } else {
                if (item.isSelected) {
                    holder.selectionRect.visibility = View.VISIBLE
                    holder.checkCircle.visibility = View.GONE
                } else {
                    holder.checkCircle.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_circle_select
                        )
                    )
                    holder.selectionRect.visibility = View.GONE
                    holder.checkCircle.visibility = View.VISIBLE
                }
            }

            // This is an exact string match, so any other mediaType is treated as an image. Both
            // branches request a 300 by 300 load of previewPath, each with its own placeholder
            // drawable.
            if (mediaType=="video") {

                run {
                    ImageLoader.configureRequest(
                        300,
                        300,
                        Glide.with(context).load(item.previewPath),
                        R.drawable.ic_videos_loading_thumb
                    ).into(holder.thumbnail)
                }
                holder.durationText.setText(item.duration)

            } else {
                run {
                    ImageLoader.configureRequest(
                        300,
                        300,
                        Glide.with(context).load(item.previewPath),
                        R.drawable.ic_img_loading_thumb
                    ).into(holder.thumbnail)
                }
            }
        // New listeners are attached on every bind, replacing those set for the row's previous
        // item.
        holder.itemView.setOnClickListener(MediaClickListener(this, position, holder, item))
        holder.itemView.setOnLongClickListener(MediaLongClickListener(this, item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VaultAdapter.VaultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vault_list_item, parent, false)
        // This is done once at creation rather than at bind, because a single mediaType applies to
        // every row of the adapter.
        if (mediaType=="video"){
            view.findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
        }
        return VaultViewHolder(view)
    }

    inner class VaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.ivVault)
        val durationText: TextView = itemView.findViewById(R.id.tvTime)
        @JvmField
        val checkCircle: ImageView = itemView.findViewById(R.id.ivCircleS)
        @JvmField
        val selectionRect: ImageView = itemView.findViewById(R.id.ivSelectionRectangle)
    }


    /**
     * Turns both selection flags off and unmarks every item, then redraws all rows so the overlays
     * disappear.
     */
    fun clearSelection() {
        selectedCount = 1

        isMultiSelect = false
        isSelectMode = false
        for (item in mediaList) item.isSelected = false
        notifyDataSetChanged()
    }

    /** Selects every item. */
    fun enableSelection() {
        // Setting both flags puts every row into selection display, and with all items marked each
        // row shows the rectangle.
        isSelectMode = true
        isMultiSelect = true
        for (item in mediaList) item.isSelected = true
        // For example, 12 items give a count of 12, which is set on the LiveData before the full
        // redraw.
        selectedCount = mediaList.size
        selectedCountLiveData.value = selectedCount
        notifyDataSetChanged()
    }

    /**
     * Builds a new list, in mediaList order, of the items whose isSelected is true; it is empty
     * when none are marked.
     */
    fun getSelectedItems(): ArrayList<VaultMedia> {
        val selectedItems = arrayListOf<VaultMedia>()
        for (item in mediaList) {
            if (item.isSelected) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }
    interface SelectionListener {
        fun onSelectionChanged()
    }

}

/**
 * Property form of getSelectedItems; each read builds a fresh list.
 */
val VaultAdapter.selectedItems get() = getSelectedItems()
