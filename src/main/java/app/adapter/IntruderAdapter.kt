/*
 * Binds a list of intruder records into rows that show a captured photo, the app icon, the app
 * name and a formatted time, and keeps a multi-select state over those rows. onBindViewHolder
 * picks each row's look from the adapter-wide selectionMode and selectAll flags and the item's own
 * isSelected flag. Click and long-click handlers get the adapter itself, so they can read and
 * change that state. clearSelection resets every flag and redraws, and getSelectedIntruders reads
 * the flags back in list order.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.Intruder
import app.function.TwoArgFunction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The intruders list is owned and changed in place by this adapter, so callers holding the same
 * ArrayList see every update.
 */
class IntruderAdapter(
    val intruders: ArrayList<Intruder>,
    @JvmField
    val context: Context,
    val selectionListener: SelectionListener,
    val onItemClick: TwoArgFunction<Intruder, Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectAll: Boolean = false
    var selectionMode: Boolean = false
    /**
     * Starts at 1 and clearSelection resets it to 1 rather than 0.
     */
    var selectedCount = 1
    /**
     * Seeded once with selectedCount's starting value; later assignments to selectedCount do not
     * post to it.
     */
    var selectedCountLiveData = MutableLiveData<Int>(selectedCount)
    /**
     * Refers to the same ArrayList object as intruders, and updateIntruder refills that object in
     * place, so this alias stays current.
     */
    @JvmField val list = intruders
    @JvmField val listener = selectionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.intruder_list_item, parent, false)
        return IntruderViewHolder(view)
    }

    override fun getItemCount(): Int = intruders.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntruderViewHolder
        val intruder = intruders[position]
        // Plain rows appear only when both flags are false; for example, selectAll true with
        // selectionMode false still shows the circle.
        if (!selectionMode && !selectAll) {
            viewHolder.ivCircle.visibility = View.GONE
            viewHolder.containerIntruder.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_bg_intruder)

        } else {
            // A selected item gets the filled selection icon and the highlighted background; any
            // other item gets the empty circle and the plain background.
            if (intruder.isSelected) {
                viewHolder.ivCircle.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_selection
                    )
                )
                viewHolder.containerIntruder.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_bg_intruder_selected)

            } else {
                viewHolder.ivCircle.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_circle_select_intruder
                    )
                )
                viewHolder.containerIntruder.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_bg_intruder)

            }
            viewHolder.ivCircle.visibility = View.VISIBLE
        }
        // Both images are decoded at a fixed size (100x100 photo, 50x50 icon), with placeholders
        // shown until loading ends.
        Glide.with(context)
            .load(intruder.filePath)
            .apply(RequestOptions().override(100, 100))
            .placeholder(R.drawable.no_image)
            .into(viewHolder.ivIntruder)
        Glide.with(context)
            .load(intruder.icon)
            .apply(RequestOptions().override(50, 50))
            .placeholder(R.drawable.ic_intruder)
            .into(viewHolder.ivAppIcon)
        viewHolder.tvAppName.text = intruder.name
        // A null result from formatTimeAndDate leaves the time text empty.
        viewHolder.tvTime.text = formatTimeAndDate(intruder.dateTime)

        // The listener captures the position and holder of this bind.
        viewHolder.itemView.setOnClickListener(
            IntruderSelectClickListener(
                this@IntruderAdapter,
                position,
                viewHolder,
                intruder
            )
        )

        viewHolder.itemView.setOnLongClickListener(IntruderLongClickListener(this, intruder))

    }

    /**
     * Formats epoch milliseconds as abbreviated month, day and four-digit year, then 12-hour time
     * with AM/PM, using the default locale and time zone. Any exception yields null.
     */
    private fun formatTimeAndDate(timestamp: Long): String? {
        return try {
            val sdf =
                SimpleDateFormat("MMM,dd,yyyy | hh:mm a")  // 12-hour format with AM/PM
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            sdf.format(calendar.time)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Clears isSelected on every item and redraws all rows, so the circles hide again.
     */
    fun clearSelection() {
        selectedCount = 1
        selectionMode = false
        selectAll = false

        intruders.forEach { it.isSelected = false }
        notifyDataSetChanged()

    }

    /**
     * Clears before copying, so passing this adapter's own list empties it.
     */
    fun updateIntruder(list: ArrayList<Intruder>) {
        intruders.clear()
        intruders.addAll(list)
        notifyDataSetChanged()
    }

    fun getSelectedItems() = getSelectedIntruders()

    /**
     * Returns items whose isSelected is true, in list order, or an empty list when none is.
     */
    fun getSelectedIntruders(): ArrayList<Intruder> {
        val selected = ArrayList<Intruder>()
        intruders.forEachIndexed { index, intruder ->
            if (intruder.isSelected) selected.add(intruder)
        }
        return selected
    }

    interface SelectionListener {
        fun onSelectionChanged()
    }


    inner class IntruderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIntruder: ImageView = view.findViewById(R.id.ivIntruder)
        val ivAppIcon: ImageView = view.findViewById(R.id.ivIntruderAppIcon)
        val tvAppName: TextView = view.findViewById(R.id.tvAppName)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val containerIntruder: ConstraintLayout = view.findViewById(R.id.containerIntruder)
        val ivCircle: ImageView = view.findViewById(R.id.ivCircle)
        @JvmField val checkCircle = ivCircle
        @JvmField val container = containerIntruder
    }
}
