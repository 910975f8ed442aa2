package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        NotificationAdapter notificationAdapter = adapter;
        int pos = (int) position;
        notificationAdapter.onItemClick.invoke(notificationAdapter.notifications.get(pos), Integer.valueOf(pos));
    }

    public ItemClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
