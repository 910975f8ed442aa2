/*
 * Forwards a notification row tap to the adapter's onItemClick with the notification at the
 * captured position, which is looked up in the list at click time.
 */
package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.onItemClick.invoke(adapter.notifications.get(position), Integer.valueOf(position));
    }

    public ItemClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
