/*
 * A RecyclerView adapter that shows one row per app with its name, icon, description and a lock or
 * unlock icon. It holds two lists: apps is the full set and filteredApps is what is shown.
 * updateList replaces both lists, and filterApps rebuilds filteredApps from apps. Binding and item
 * count read only filteredApps. A row click passes that row's app and position to onItemClick.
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
import viewmodel.Logger

class AppAdapter(
    val apps: ArrayList<App>,
    val context: Context,
    @JvmField
    val onItemClick: TwoArgFunction<App, Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so no rows show until updateList or filterApps runs, even if apps was passed
     * in non-empty.
     */
    @JvmField
    var filteredApps: ArrayList<App> = arrayListOf()

    fun updateList(list: List<App>) {
        apps.clear()
        apps.addAll(list)
        // A separate copy, so later changes to the caller's list do not change the rows shown.
        filteredApps = ArrayList(list)
        notifyDataSetChanged()
    }

    // Keeps the apps whose name contains the query and reports how many are left
    fun filterApps(query: String, onFiltered: (Int) -> Unit) {
        // An empty query matches every name because contains("") is true, so filtering with ""
        // shows the whole apps list again.
        filteredApps = ArrayList(apps.filter { it.name.contains(query, ignoreCase = true) })
        notifyDataSetChanged()
        // Called after the notify, with the new filtered count, so 0 means no name matched.
        onFiltered(filteredApps.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.app_list_item_general, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes filteredApps, not apps.
        val app = filteredApps[position]
        val viewHolder = holder as AppViewHolder
        viewHolder.tvName.text = app.name
        try {
            // Glide scales the icon to 100x100 and shows no_image until it loads. An exception
            // while starting the load is only logged, and the row still gets its description and
            // lock icon.
            com.bumptech.glide.Glide.with(context).load(app.icon)
                .apply(
                    com.bumptech.glide.request.RequestOptions().override(100, 100)
                )
                .placeholder(applock.applocker.lockapp.password.locker.R.drawable.no_image)
                .
                into(viewHolder.ivIcon)
        } catch (e: Exception) {
            Logger.logException(e, "AppAdapter")
        }
        viewHolder.tvDesc.text = app.description
        // The icon follows isLocked each time the row is bound.
        if (app.isLocked) {
           viewHolder.ivLock.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    applock.applocker.lockapp.password.locker.R.drawable.ic_lock
                )
            )
        } else {
           viewHolder.ivLock.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    applock.applocker.lockapp.password.locker.R.drawable.ic_unlock
                )
            )
        }

        viewHolder.itemView.setOnClickListener {
            // The position is the one captured when the row was bound.
            onItemClick(app, position)
        }
    }

    override fun getItemCount(): Int {
        return filteredApps.size
    }


    /**
     * The four views are looked up once per created view and reused on each bind.
     */
    inner class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvAppName)
        val ivIcon: ImageView = view.findViewById(R.id.ivApp)
        val ivLock: ImageView = view.findViewById(R.id.ivLock)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)

    }

}
