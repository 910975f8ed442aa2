/*
 * Dismisses the rating dialog and reports an empty action to SettingActivity, in contrast to the
 * rating branches in DialogActionListener, which submit a rating.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingLaterClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final SettingActivity activity;

    public RatingLaterClickListener(AlertDialog alertDialog2, SettingActivity settingActivity) {
        alertDialog = alertDialog2;
        activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog2 = alertDialog;
        SettingActivity activity2 = activity;
        int i = SettingActivity.unusedZero;
        Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        alertDialog2.dismiss();
        // Unlike those rating branches, this writes no is_rated flag and sends an empty action
        // instead of "rate" or "feedback".
        activity2.onDialogAction("");
    }
}
