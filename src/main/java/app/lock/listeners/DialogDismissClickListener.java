/*
 * Closes the given AlertDialog on click; the case-0 branch and the default branch both dismiss it,
 * so caseIndex does not change what happens.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
