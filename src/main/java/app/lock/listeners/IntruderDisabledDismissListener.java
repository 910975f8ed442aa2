/*
 * When its dialog is dismissed, stores false under the can_show_intruder preference through the
 * MainActivity context, so code that reads that key later gets false.
 */
package app.lock.listeners;

import android.content.DialogInterface;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.locker.utils.PrefsUtil;

public final class IntruderDisabledDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public IntruderDisabledDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity host = activity;
        int initialPage = MainActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        PrefsUtil.putBoolean(host, "can_show_intruder", false);
    }
}
