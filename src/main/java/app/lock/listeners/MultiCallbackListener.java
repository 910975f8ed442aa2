package app.lock.listeners;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import com.willy.ratingbar.BaseRatingBar;

import m2.RatingDialogBinding;
import p1.Intrinsics;

public final class MultiCallbackListener implements BaseRatingBar.OnRatingChangeListener, g7.p_2.a_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiCallbackListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Object client) {
        switch (mode) {
            case 1: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                p5.q1_2 value = (p5.q1_2) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.g(source, value);
                break;
            }
            case 2: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                p6.k_2 value = (p6.k_2) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.I(source, value);
                break;
            }
            case 3: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                String s = (String) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.e(source, s);
                break;
            }
            default: {
                q5.b_2.a_2 source = (q5.b_2.a_2) first;
                Exception error = (Exception) second;
                q5.b_2 listener = (q5.b_2) client;
                listener.y(source, error);
                break;
            }
        }
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialogBinding dialogBinding = (RatingDialogBinding) first;
        MainActivity mainActivity = (MainActivity) second;
        int initialPage = MainActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (fromUser) {
            if (rating == 1.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.angry));
            } else if (rating == 2.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.sad));
            } else if (rating == 3.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.haha));
            } else if (rating == 4.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.wow));
            } else if (rating == 5.0f) {
                ImageView imageView = dialogBinding.emojiImage;
                Object lock = a0.a_2.a;
                imageView.setImageDrawable(a0.a_2.c_2.b(mainActivity, R.drawable.care));
            }
            if (rating > 4.0f) {
                ((AppCompatButton) dialogBinding.rateButton).setText(mainActivity.getString(R.string.rate_us));
            } else if (0.0d <= rating && rating <= 4.0d) {
                ((AppCompatButton) dialogBinding.rateButton).setText(mainActivity.getString(R.string.feedback));
            }
        }
        if (rating == 0.0f) {
            mainActivity.disableRateButton(dialogBinding);
        } else {
            mainActivity.enableRateButton(dialogBinding);
        }
    }
}
