/*
 * Reacts to star-rating changes in the rate-us dialog by updating the dialog's emoji image, the
 * rate button's label and whether the button is enabled. The constructor takes the dialog binding
 * and the MainActivity as plain Objects, and onRatingChange casts them back when each rating event
 * arrives.
 */
package app.lock.listeners;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import com.willy.ratingbar.BaseRatingBar;

import databinding.RateUsDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRateUsRatingListener implements BaseRatingBar.OnRatingChangeListener {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * first must be a RateUsDialogBinding and second a MainActivity, or the casts in
     * onRatingChange throw ClassCastException.
     */
    public HomeRateUsRatingListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        RateUsDialogBinding dialogBinding = (RateUsDialogBinding) first;
        MainActivity mainActivity = (MainActivity) second;
        int initialPage = MainActivity.INITIAL_PAGE;
        // Both checks throw if either held object is null, before any view is touched.
        Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (fromUser) {
            // Only exact whole ratings change the emoji, so a half-star value such as 2.5 leaves
            // the previous image showing.
            if (rating == 1.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.angry));
            } else if (rating == 2.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.sad));
            } else if (rating == 3.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.haha));
            } else if (rating == 4.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.wow));
            } else if (rating == 5.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.care));
            }
            // The label splits at 4: a rating of 4.5 shows the rate-us text, while 4.0 or less
            // shows the feedback text.
            if (rating > 4.0f) {
                ((AppCompatButton) dialogBinding.btnRate).setText(mainActivity.getString(R.string.rate_us));
            } else if (0.0d <= rating && rating <= 4.0d) {
                ((AppCompatButton) dialogBinding.btnRate).setText(mainActivity.getString(R.string.feedback));
            }
        }
        // This runs even for programmatic changes, so resetting the bar to 0 always disables the
        // rate button and any non-zero rating enables it.
        if (rating == 0.0f) {
            mainActivity.disableRateButton(dialogBinding);
        } else {
            mainActivity.enableRateButtonOn(dialogBinding);
        }
    }
}
