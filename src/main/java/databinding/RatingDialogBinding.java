package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Binding of layout rating_dialog, the rate-us dialog of the settings screen.
 */
public final class RatingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final LottieAnimationView lottieView;
    public final View content;
    public final ImageView ratingImage;
    public final BaseRatingBar ratingBar;
    public final AppCompatButton submitButton;
    public final AppCompatButton btnSubmit;
    public final AppCompatButton btnLater;

    private RatingDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        animationView = rootView.findViewById(R.id.animationView);
        lottieView = animationView;
        content = rootView.findViewById(R.id.content);
        ratingImage = rootView.findViewById(R.id.ratingImage);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        submitButton = rootView.findViewById(R.id.submitButton);
        btnSubmit = submitButton;
        btnLater = rootView.findViewById(R.id.btnLater);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingDialogBinding bind(@NonNull View rootView) {
        return new RatingDialogBinding((LinearLayout) rootView);
    }
}
