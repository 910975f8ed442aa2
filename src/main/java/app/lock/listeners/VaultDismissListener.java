/*
 * Empties the activity's movedPaths list in place when the dialog it is attached to is dismissed;
 * a null list is skipped, and the list object itself is kept.
 */
package app.lock.listeners;

import android.content.DialogInterface;

import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;

import java.util.ArrayList;

public final class VaultDismissListener implements DialogInterface.OnDismissListener {

    public final VaultActivity activity;

    public VaultDismissListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ArrayList<String> movedPaths = activity.movedPaths;
        if (movedPaths != null) {
            movedPaths.clear();
        }
    }
}
