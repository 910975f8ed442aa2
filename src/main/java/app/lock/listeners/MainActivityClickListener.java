/*
 * Handles clicks on the main screen, choosing one of three actions by the integer mode fixed at
 * construction. Mode 0 overwrites the "try", "time" and "packageName" preference entries and
 * closes intruderAlertDialog. Mode 1 opens CheckActivity. Any other mode sets three intruder flags
 * through PrefsUtil, zeroes the shared vault counter, resets the intruder icon, closes
 * intruderDialog and opens IntruderActivity.
 */
package app.lock.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity;
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import androidx.core.content.ContextCompat;
import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

public final class MainActivityClickListener implements View.OnClickListener {
    // Selects which action onClick performs
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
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
                // This is the same reset as mode 0 of MainActivityActionListener. It writes to the
                // package-name preferences file, which is also the file Android's default
                // preferences use.
                SharedPreferences defaultSharedPreferences = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
                defaultSharedPreferences.edit().putInt("try", -1).apply();
                SharedPreferences defaultSharedPreferences2 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences2, "getDefaultSharedPreferences(appContext)");
                defaultSharedPreferences2.edit().putLong("time", 0L).apply();
                SharedPreferences defaultSharedPreferences3 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences3, "getDefaultSharedPreferences(appContext)");
                defaultSharedPreferences3.edit().putString("packageName", "").apply();
                AppCompatDialog alertDialog = mainActivity.intruderAlertDialog;
                // Null-checked because the alert dialog may never have been created.
                if (alertDialog != null) alertDialog.dismiss();
                return;
            case 1:
                Activity hostActivity = this.activity;
                int i2 = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                // CheckActivity is started on top of MainActivity with no extras.
                hostActivity.startActivity(new Intent(hostActivity, CheckActivity.class));
                return;
            default:
                MainActivity ownerActivity = this.activity;
                int i3 = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(ownerActivity, "this$0");
                // After these calls "is_new_intruder_watched" and "can_show_intruder" are false
                // and "is_picture_Shown" is true, so the intruder notice counts as handled.
                PrefsUtil.putBoolean(ownerActivity, "is_new_intruder_watched", false);
                PrefsUtil.putBoolean(ownerActivity, "can_show_intruder", false);
                PrefsUtil.putBoolean(ownerActivity, "is_picture_Shown", true);
                // vaultCount is a static field, so this reset is seen by every reader in the
                // process.
                Utils.vaultCount = 0;
                MainBinding mainActivityBinding = ownerActivity.binding;
                // Reading binding before it is assigned throws instead of yielding null.
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = mainActivityBinding.ivIntruder;
                // This swaps the intruder image back to the ic_intruder drawable.
                imageView.setImageDrawable(ContextCompat.getDrawable(ownerActivity, R.drawable.ic_intruder));
                Dialog dialog = ownerActivity.intruderDialog;
                // The dialog is dismissed before IntruderActivity starts, and the null check
                // covers a dialog that was never shown.
                if (dialog != null) dialog.dismiss();
                ownerActivity.startActivity(new Intent(ownerActivity, IntruderActivity.class));
                return;
        }
    }
}
