/*
 * Reacts to star changes in the rating dialog of the settings screen: a user-made rating picks one
 * of five face images and labels the submit button rate_us above 4 stars or feedback otherwise.
 * Then any rating other than 0 enables and restyles the submit button, while 0 leaves it disabled.
 */
package app.lock.listeners;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.AppCompatButton;

import databinding.RatingDialogBinding;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import com.willy.ratingbar.BaseRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingCallback implements BaseRatingBar.OnRatingChangeListener {
    /**
     * Holds the dialog binding, and second holds the SettingActivity; both are cast on every
     * change, so other types would throw ClassCastException.
     */
    public final Object first;
    public final Object second;

    public RatingCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener
    public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
        RatingDialogBinding ratingDialogBinding = (RatingDialogBinding) this.first;
        SettingActivity settingActivity = (SettingActivity) this.second;
        int classInit = SettingActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(ratingDialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // Image and label change only for user-made changes, but the enable or disable step after
        // this block runs for any change.
        if (fromUser) {
            // Exact float comparisons: a half-star value such as 2.5 matches no face and leaves
            // the current image in place.
            if (rating == 1.0f) {
                ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.angry));
            } else {
                if (rating == 2.0f) {
                    ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.sad));
                } else {
                    if (rating == 3.0f) {
                        ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.haha));
                    } else {
                        if (rating == 4.0f) {
                            ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.wow));
                        } else if (rating == 5.0f) {
                            ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.care));
                        }
                    }
                }
            }
            // Example: 4.5 or 5 gives rate_us, 0 through 4 gives feedback; a negative value
            // changes neither.
            if (rating > 4.0f) {
                ((AppCompatButton) ratingDialogBinding.submitButton).setText(settingActivity.getString(R.string.rate_us));
            } else if (0.0d <= rating && rating <= 4.0d) {
                ((AppCompatButton) ratingDialogBinding.submitButton).setText(settingActivity.getString(R.string.feedback));
            }
        }
        // No rating selected: the submit button stays disabled
        if (rating == 0.0f) {
            // styleDisabledButton handles the zero case, and the return skips the enabling steps
            // that follow, which apply to any nonzero rating, including values set in code.
            settingActivity.styleDisabledButton(ratingDialogBinding);
            return;
        }
        ((AppCompatButton) ratingDialogBinding.submitButton).setEnabled(true);
        ((AppCompatButton) ratingDialogBinding.submitButton).setBackground(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.btn_bg_blue));
        ((AppCompatButton) ratingDialogBinding.submitButton).setTextColor(androidx.core.content.ContextCompat.getColor(settingActivity, R.color.white_uc));
    }
}
