/*
 * Dismisses a confirmation dialog when its button is clicked, then passes the stored path to the
 * host IntruderActivity's handleMenuAction. The dialog always closes before the action runs.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final String pathToDelete;
    public final IntruderActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.alertDialog;
        String delete = pathToDelete;
        IntruderActivity host = activity;
        int defaultActivityId = IntruderActivity.DEFAULT_ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(delete, "$delete");
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Dismissing first means the dialog is already gone by the time handleMenuAction runs,
        // even if that call throws or opens another screen.
        alertDialog.dismiss();
        // An empty path is still forwarded, as the literal empty string.
        if (!Intrinsics.areEqual(delete, "")) {
            host.handleMenuAction(delete);
        } else {
            host.handleMenuAction("");
        }
    }

    public DeleteConfirmClickListener(AlertDialog alertDialog, String pathToDelete, IntruderActivity activity) {
        this.alertDialog = alertDialog;
        this.pathToDelete = pathToDelete;
        this.activity = activity;
    }
}
