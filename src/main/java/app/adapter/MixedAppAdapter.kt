/*
 * Shows app rows with name, icon and lock state, and toggles locking for a whole group at once.
 * Every row is inflated from one layout, and a click hands the app and its position to
 * onItemClick. filterByType flips an in-memory flag for the General or the recommended group,
 * writes it to preferences, collects that group's apps, reports them through filterListener and
 * sets each app's isLocked and isSelected to the new flag. updateList swaps the list reference and
 * redraws.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.App
import app.function.TwoArgFunction
import app.locker.utils.PrefsUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MixedAppAdapter(
    var apps: ArrayList<App>,
    val context: Context,
    val filterListener: OnFilterListener,
    @JvmField
    val onItemClick: TwoArgFunction<App, Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFilterListener {
        fun onFilter(filterApps: ArrayList<App>, uid: String)
    }

    /**
     * Both start false in each new adapter and are toggled from this in-memory value, not read
     * back from preferences.
     */
    var isAllRecommendedSelected = false
    var isAllGeneralSelected = false
    @JvmField
    var lastTime: Long = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.app_list_item_general, parent, false)
        return AppItemViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is HeaderViewHolder) {
            val mapping = context.getString(if (position == 0) R.string.recommended else R.string.general)



        } else if (holder is AppItemViewHolder) {
            val app = apps[position]

            // Items named "generalApp" get no binding and no click listener.
            if (app.name != "generalApp") {
                val viewHolder = holder as AppItemViewHolder
                viewHolder.tvName.text = app.name
                Glide.with(context).load(app.icon)
                    .apply(RequestOptions().override(100, 100))
                    .placeholder(R.drawable.no_image)
                    .into(viewHolder.ivIcon)
                // Locked apps show the lock icon; unlocked apps show the unlock icon and have the
                // row background cleared.
                if (app.isLocked) {
                    viewHolder.ivLock.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_lock
                        )
                    )
                } else {
                    viewHolder.ivLock.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_unlock
                        )
                    )
                    viewHolder.itemView.background = null
                }


                viewHolder.itemView.setOnClickListener {
                    // Passes the position captured at bind time.
                    onItemClick(app, position)

                }

            }
        }
    }

    /**
     * "---" does nothing; "General" toggles the general group; any other string toggles the
     * recommended group.
     */
    fun filterByType(type: String) {
        var selectedApps: ArrayList<App>
        if (type == "---") return
        if (type == "General") {
            // Flips the flag: true becomes false and false becomes true, and the new value is
            // stored under is_all_general_selected.
            isAllGeneralSelected = if (isAllGeneralSelected) {
                PrefsUtil.putBoolean(context, "is_all_general_selected", false)
                false
            } else {
                PrefsUtil.putBoolean(context, "is_all_general_selected", true)
                true
            }


            selectedApps = ArrayList()
            for (app in apps) {
                if (!app.isRecommendedApp) {
                    selectedApps.add(app)
                }
            }


            // The listener gets the general apps before their flags change, with an empty uid.
            filterListener.onFilter(selectedApps, "")



            // The flags are set on the same App objects held in apps, and this branch redraws the
            // rows itself.
            selectedApps.forEachIndexed { index, app ->
                app.isLocked = isAllGeneralSelected
                app.isSelected = isAllGeneralSelected

            }
            notifyDataSetChanged()
        } else {
            // Also writes the new value to is_recent_app_enable.
            isAllRecommendedSelected = if (isAllRecommendedSelected) {
                PrefsUtil.putBoolean(context, "is_all_recommended_selected", false)
                PrefsUtil.putBoolean(context, "is_recent_app_enable", false)

                false
            } else {
                PrefsUtil.putBoolean(context, "is_all_recommended_selected", true)
                PrefsUtil.putBoolean(context, "is_recent_app_enable", true)
                true
            }

            selectedApps = ArrayList()
            for (app in apps) {
                if (app.isRecommendedApp) {
                    selectedApps.add(app)
                }
            }
            selectedApps.forEachIndexed { index, app ->
                app.isLocked = isAllRecommendedSelected
                app.isSelected = isAllRecommendedSelected
            }
            // Unlike the General branch, the listener is called after the flags are set.
            filterListener.onFilter(selectedApps, "")

        }
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    fun updateList(newList: ArrayList<App>) {
        // Keeps the caller's list object, not a copy.
        apps = newList
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)


    inner class AppItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvAppName)
        val ivIcon: ImageView = view.findViewById(R.id.ivApp)
        val ivLock: ImageView = view.findViewById(R.id.ivLock)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)
    }
}
