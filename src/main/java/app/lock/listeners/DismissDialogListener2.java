/*
 * Dialog button handler that closes its dialog whichever button is pressed, ignoring the button
 * index; callers reuse one shared stateless instance.
 */
package app.lock.listeners;

import android.content.DialogInterface;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int classInit = SettingActivity.CLASS_INIT;
        dialogInterface.dismiss();
    }


    /**
     * The listener holds no state, so this one instance can be shared by every dialog.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();
}
