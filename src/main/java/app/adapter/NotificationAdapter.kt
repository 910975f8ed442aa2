/*
 * Renders a list of NotificationItem entries in a RecyclerView, one row per item, showing a title,
 * a description and the icon of the app named by the item's packageName. onCreateViewHolder
 * inflates each row and caches its three views in NotificationViewHolder. onBindViewHolder fills
 * them, querying the package manager on every bind for the icon and, for grouped items, the app
 * label. A tap on a row passes the item and its bound position to the caller's onItemClick lambda.
 */
package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import entity.NotificationItem

import applock.applocker.lockapp.password.locker.R

class NotificationAdapter(
    @JvmField val notifications: ArrayList<NotificationItem>,
    private val context: Context,
    @JvmField val onItemClick: (NotificationItem, Int) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun getItemCount(): Int = notifications.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notifications[position]

        // A single notification shows its own title and text unchanged.
        if (item.count == 1) {
            holder.descView.text = item.description
            holder.titleView.text = item.title
        }

        // A grouped entry shows the app's label as its title and a count as its text; for example,
        // count 3 gives "3 messages". If the package is not installed, the item's title is used in
        // place of the label.
        if (item.count > 1) {
            val appName = try {
                context.packageManager.getApplicationInfo(item.packageName, PackageManager.GET_META_DATA)
                    .loadLabel(context.packageManager)
            } catch (e: PackageManager.NameNotFoundException) {
                item.title
            }
            holder.titleView.text = appName
            holder.descView.text = "${item.count} messages"
        }

        // getApplicationIcon throws NameNotFoundException for an unknown package, so the system's
        // default activity icon is shown in that case.
        val icon: Drawable = try {
            context.packageManager.getApplicationIcon(item.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            context.packageManager.defaultActivityIcon
        }
        holder.iconView.setImageDrawable(icon)

        holder.itemView.setOnClickListener {
            onItemClick(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_locked_item, parent, false)
        return NotificationViewHolder(view)
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val descView: TextView = itemView.findViewById(R.id.tvDesc)
        val iconView: ImageView = itemView.findViewById(R.id.ivLockedApp)
    }
}
