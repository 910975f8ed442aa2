/*
 * Handles the submit click of a rating dialog. It records that the user has rated, closes the
 * dialog, then asks the settings activity to start either the rating or the feedback flow,
 * depending on the stars chosen. The activity, dialog and binding are captured at construction and
 * read only on click.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import com.willy.ratingbar.BaseRatingBar;

import app.locker.utils.PrefsUtil;
import databinding.RatingDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final SettingActivity activity;
    public final RatingDialogBinding dialogBinding;

    public RateClickListener(SettingActivity settingActivity, AlertDialog alertDialog2, RatingDialogBinding ratingDialogBinding) {
        activity = settingActivity;
        alertDialog = alertDialog2;
        dialogBinding = ratingDialogBinding;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity2 = activity;
        AlertDialog alertDialog2 = alertDialog;
        RatingDialogBinding ratingDialogBinding = dialogBinding;
        int i = SettingActivity.unusedZero;
        // All three captured references are checked before any side effect, so a null one throws
        // before the preference is written.
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
        Intrinsics.checkNotNullParameter(ratingDialogBinding, "$dialogBinding");
        // The flag is stored before the score is read, so it is set whichever flow follows.
        PrefsUtil.putBoolean(activity2, "is_rated", true);
        alertDialog2.dismiss();
        // The test is strictly greater than 4: a score of 5 goes to "rate", while 4.0 or lower
        // goes to "feedback".
        if (((BaseRatingBar) ratingDialogBinding.ratingBar).getRating() > 4.0f) {
            activity2.onDialogAction("rate");
            return;
        }
        activity2.onDialogAction("feedback");
    }
}
