/*
 * Click handler that closes the AlertDialog it was built with. The clicked view is ignored, and
 * the dialog and the mode are the only state.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;

import com.media.gallery.ui.activities.MediaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Chooses a branch in onClick: 0, 1 or any other value. Every branch ends by dismissing the
     * same dialog, so the value never changes what the user sees.
     */
    public final int mode;
    public final AlertDialog alertDialog;

    /**
     * The dialog must be non-null by the time a click arrives, because onClick checks it before
     * dismissing.
     */
    public DismissDialogListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AlertDialog alertDialog2 = alertDialog;
                int i = FullScreenActivity.DEFAULT_STATE;
                // Throws if the dialog field is null, so a bad construction fails on the first
                // click rather than doing nothing.
                Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
                alertDialog2.dismiss();
                return;
            }
            case 1: {
                AlertDialog alertDialog3 = alertDialog;
                int i2 = VaultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(alertDialog3, "$alertDialog");
                alertDialog3.dismiss();
                return;
            }
            // Any mode other than 0 or 1, negative values included, lands here.
            default: {
                AlertDialog alertDialog4 = alertDialog;
                int i3 = MediaActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(alertDialog4, "$alertDialog");
                alertDialog4.dismiss();
                return;
            }
        }
    }
}
