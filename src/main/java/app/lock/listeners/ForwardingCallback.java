/*
 * Bridges a lifecycle Observer to the notification list screen: each emitted value, expected to be
 * an ArrayList, replaces the whole contents of the adapter of the NotificationLockActivity held as
 * target and triggers a redraw.
 */
package app.lock.listeners;

import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity;

import app.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingCallback implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    public ForwardingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        NotificationLockActivity notificationLockActivity = (NotificationLockActivity) this.target;
        Collection collection = (ArrayList) value;
        int classInit = NotificationLockActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(notificationLockActivity, "this$0");
        // A null emission is ignored, leaving the list already shown in place.
        if (collection == null) {
            return;
        }
        NotificationAdapter notificationAdapter = notificationLockActivity.adapter;
        // The adapter must be assigned before the first emission arrives; otherwise a Kotlin
        // uninitialized-property exception is thrown.
        if (notificationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Clearing before addAll makes each emission a full replacement rather than an append, so
        // an empty list empties the screen.
        notificationAdapter.notifications.clear();
        notificationAdapter.notifications.addAll(collection);
        notificationAdapter.notifyDataSetChanged();
    }
}
