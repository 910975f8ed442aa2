/*
 * Handles a click in a rate-us dialog by recording that rating happened, closing the dialog, and
 * sending the activity either a "rate" or a "feedback" action based on the stars chosen.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import databinding.RateUsDialogBinding;
import app.locker.utils.PrefsUtil;

import com.willy.ratingbar.BaseRatingBar;

public final class RatingClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;
    public final RateUsDialogBinding dialogBinding;

    public RatingClickListener(MainActivity activity, AlertDialog dialog, RateUsDialogBinding dialogBinding) {
        this.activity = activity;
        this.dialog = dialog;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = activity;
        AlertDialog alertDialog = dialog;
        RateUsDialogBinding binding = dialogBinding;
        // Set before the score is read, so any click marks the app as rated, whatever the score.
        PrefsUtil.putBoolean(mainActivity, "is_rated", true);
        alertDialog.dismiss();
        // The comparison is strict: 4 stars goes to "feedback", while 5 goes to "rate".
        if (((BaseRatingBar) binding.ratingBar).getRating() > 4.0f) {
            mainActivity.onDialogAction("rate");
        } else {
            mainActivity.onDialogAction("feedback");
        }
    }
}
