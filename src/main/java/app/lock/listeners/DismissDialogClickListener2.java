/*
 * Closes the given AlertDialog when the clicked view is tapped. The kind value picks one of three
 * branches, each reading a constant from a different activity class. Every branch then does the
 * same two things: it checks that the dialog reference is non-null and dismisses it.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final AlertDialog alertDialog;

    /**
     * Any kind other than 0 or 1, including negative values, takes the default branch, so the
     * outcome is the same for every kind.
     */
    public DismissDialogClickListener2(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialog alertDialog = this.alertDialog;
                int defaultActivityId = IntruderActivity.DEFAULT_ACTIVITY_ID;
                // checkNotNullParameter throws if the dialog reference is null, so dismiss is only
                // reached with a real dialog.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                break;
            }
            case 1: {
                AlertDialog alertDialog = this.alertDialog;
                int initialPage = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                break;
            }
            default: {
                AlertDialog alertDialog = this.alertDialog;
                int defaultFlag = PhotoViewerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
            }
        }
    }
}
