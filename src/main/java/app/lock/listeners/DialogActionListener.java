/*
 * Handles the buttons of two dialogs, chosen by mode. Mode 0 dismisses an intruder dialog and
 * starts a job that takes the Intruder and its detail activity. Any other mode stores is_rated,
 * dismisses the rating dialog and sends "rate" or "feedback" to MainActivity (mode 1) or
 * SettingActivity, depending on the star rating. Each constructor fills the fields in the layout
 * its branch casts them to.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.data.model.Intruder;
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import com.willy.ratingbar.BaseRatingBar;

import app.locker.utils.PrefsUtil;
import kotlinx.coroutines.BuildersKt;
import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.Dispatchers;
import databinding.RatingDialogBinding;
import permission.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Mode 1 casts target to MainActivity; any other nonzero value takes the SettingActivity
     * branch.
     */
    public final int mode;
    public final Object target;
    public final AlertDialog alertDialog;
    /**
     * Typed Object because the second constructor stores the IntruderDetailActivity here rather
     * than a binding.
     */
    public final Object dialogBinding;

    /**
     * Constructor for the rating dialogs. Mode must be nonzero here, because mode 0 would cast the
     * activity to Intruder.
     */
    public DialogActionListener(AppCompatActivity target, AlertDialog alertDialog, RatingDialogBinding dialogBinding, int mode) {
        this.mode = mode;
        this.target = target;
        this.alertDialog = alertDialog;
        this.dialogBinding = dialogBinding;
    }

    /**
     * Constructor for the intruder dialog, which always uses mode 0.
     */
    public DialogActionListener(AlertDialog alertDialog, Intruder target, IntruderDetailActivity activity) {
        this.mode = 0;
        this.alertDialog = alertDialog;
        this.target = target;
        this.dialogBinding = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AlertDialog dialog = alertDialog;
                Intruder intruder = (Intruder) target;
                IntruderDetailActivity intruderDetailActivity = (IntruderDetailActivity) dialogBinding;
                int state = IntruderDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(intruderDetailActivity, "this$0");
                dialog.dismiss();
                // The job is launched on the scope that AppUtils.createCoroutineScope returns for
                // the IO dispatcher, not on the activity's lifecycle scope. The dialog is already
                // closed and nothing here waits for the result.
                BuildersKt.launch(AppUtils.createCoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IntruderDeleteJob(intruder, intruderDetailActivity, null));
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                AlertDialog dialog2 = alertDialog;
                RatingDialogBinding ratingDialogBinding = (RatingDialogBinding) dialogBinding;
                int page = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$alertDialog");
                Intrinsics.checkNotNullParameter(ratingDialogBinding, "$dialogBinding");
                // is_rated is stored before the rating is read, so it is recorded whichever action
                // follows.
                PrefsUtil.putBoolean(activity, "is_rated", true);
                dialog2.dismiss();
                // The threshold is strictly above 4: a rating of 4.5 sends "rate", while 4.0 or
                // lower sends "feedback".
                if (((BaseRatingBar) ratingDialogBinding.ratingBar).getRating() > 4.0f) {
                    activity.onDialogAction("rate");
                    return;
                } else {
                    activity.onDialogAction("feedback");
                    return;
                }
            }
            default: {
                SettingActivity activity2 = (SettingActivity) target;
                AlertDialog dialog3 = alertDialog;
                RatingDialogBinding ratingDialogBinding2 = (RatingDialogBinding) dialogBinding;
                int unused = SettingActivity.unusedZero;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(dialog3, "$alertDialog");
                Intrinsics.checkNotNullParameter(ratingDialogBinding2, "$dialogBinding");
                // Same steps as the MainActivity branch, but the action goes to SettingActivity.
                PrefsUtil.putBoolean(activity2, "is_rated", true);
                dialog3.dismiss();
                if (((BaseRatingBar) ratingDialogBinding2.ratingBar).getRating() > 4.0f) {
                    activity2.onDialogAction("rate");
                    return;
                } else {
                    activity2.onDialogAction("feedback");
                    return;
                }
            }
        }
    }
}
