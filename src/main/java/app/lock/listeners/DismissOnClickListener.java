package app.lock.listeners;

import android.content.DialogInterface;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

/**
 * A dialog click listener that simply dismisses the dialog.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    /** A shared instance of this stateless listener. */
    public static final DismissOnClickListener instance = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initialPage = MainActivity.INITIAL_PAGE;
        dialog.dismiss();
    }
}
