package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.BaseRatingBar;

// View binding of layout/rate_us_dialog.xml
public class RateUsDialogBinding implements ViewBinding {
    private final View rootView;
    public final LottieAnimationView animationView;
    public final View ratingContent;
    public final ImageView emojiImage;
    public final BaseRatingBar ratingBar;
    public final AppCompatButton btnRate;
    public final AppCompatButton btnRateUs;
    public final AppCompatButton btnLater;
    public final ImageView btnClose;

    protected RateUsDialogBinding(View rootView) {
        this.rootView = rootView;
        animationView = rootView.findViewById(R.id.animationView);
        ratingContent = rootView.findViewById(R.id.ratingContent);
        emojiImage = rootView.findViewById(R.id.emojiImage);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        btnRate = rootView.findViewById(R.id.btnRate);
        btnRateUs = rootView.findViewById(R.id.btnRateUs);
        btnLater = rootView.findViewById(R.id.btnLater);
        btnClose = rootView.findViewById(R.id.btnClose);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RateUsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RateUsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RateUsDialogBinding bind(View rootView) {
        return new RateUsDialogBinding(rootView);
    }
}
