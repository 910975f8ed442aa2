/*
 * Click handler that dismisses the AlertDialog it was built with. The mode field picks a branch
 * tied to MainActivity (0) or SearchActivity (any other value), but both branches end by
 * dismissing the same dialog.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    // Selects which screen's dialog handling onClick performs
    public final int mode;

    /**
     * Only zero versus non-zero matters for mode; every non-zero value behaves the same.
     */
    public DismissDialogClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatDialog alertDialog = this.dialog;
                int i = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
            // This branch repeats the dismissal above, so a dialog is closed whichever mode was
            // passed.
            default:
                AppCompatDialog alertDialog2 = this.dialog;
                int i2 = SearchActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
                alertDialog2.dismiss();
                return;
        }
    }
}
