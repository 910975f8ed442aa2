/*
 * Handles clicks on the main screen, choosing one of three actions by the integer mode fixed at
 * construction. Mode 0 overwrites the "try", "time" and "packageName" entries in the activity's
 * preferences file and then closes intruderAlertDialog. Mode 1 marks the first tab as active,
 * marks the second as inactive and moves the pager to page 0. Any other mode only closes
 * intruderDialog. All state read or written lives on the MainActivity passed in: its preferences,
 * binding and dialog fields.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityActionListener implements View.OnClickListener {
    // Selects which action onClick performs
    public final int mode;
    public final MainActivity activity;

    public MainActivityActionListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The file name is the package name plus "_preferences", which is the same file
                // Android's default shared preferences use, so code reading the default
                // preferences sees these entries.
                SharedPreferences defaultSharedPreferences = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
                // apply() updates the in-memory values at once and writes to disk in the
                // background. The values -1, 0L and "" overwrite the entries rather than removing
                // them.
                defaultSharedPreferences.edit().putInt("try", -1).apply();
                SharedPreferences defaultSharedPreferences2 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences2, "getDefaultSharedPreferences(appContext)");
                defaultSharedPreferences2.edit().putLong("time", 0L).apply();
                SharedPreferences defaultSharedPreferences3 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences3, "getDefaultSharedPreferences(appContext)");
                defaultSharedPreferences3.edit().putString("packageName", "").apply();
                // The dialog field may never have been set, so it is null-checked before
                // dismissing.
                AppCompatDialog alertDialog = mainActivity.intruderAlertDialog;
                if (alertDialog != null) alertDialog.dismiss();
                return;
            case 1:
                MainActivity hostActivity = this.activity;
                int i2 = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                // binding is a late-initialized property, so a click before it is assigned throws
                // an uninitialized-property exception instead of passing null on.
                MainBinding mainActivityBinding = hostActivity.binding;
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The active and inactive views of each tab are toggled as a pair, so afterwards
                // only the first tab's active view and the second tab's inactive view are visible.
                mainActivityBinding.firstTabInactiveView.setVisibility(View.INVISIBLE);
                MainBinding mainActivityBinding2 = hostActivity.binding;
                if (mainActivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainActivityBinding2.firstTabActiveView.setVisibility(View.VISIBLE);
                MainBinding mainActivityBinding3 = hostActivity.binding;
                if (mainActivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainActivityBinding3.secondTabActiveView.setVisibility(View.INVISIBLE);
                MainBinding mainActivityBinding4 = hostActivity.binding;
                if (mainActivityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainActivityBinding4.secondTabInactiveView.setVisibility(View.VISIBLE);
                MainBinding mainActivityBinding5 = hostActivity.binding;
                if (mainActivityBinding5 != null) {
                    // Page 0 is the page the first-tab indicator now marks as active.
                    mainActivityBinding5.viewPager.setCurrentItem(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                MainActivity ownerActivity = this.activity;
                int i3 = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(ownerActivity, "this$0");
                // Only the dialog is closed here; no preferences or views change.
                Dialog dialog = ownerActivity.intruderDialog;
                if (dialog != null) dialog.dismiss();
                return;
        }
    }
}
