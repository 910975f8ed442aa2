package applock.applocker.lockapp.password.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import applock.applocker.lockapp.password.locker.R;
import databinding.RateUsDialogBinding;

// The rate-us dialog (layout rate_us_dialog), its later, rate and close buttons also as btnNotNow, btnSubmit and ivClose
public final class RatingDialogBinding extends RateUsDialogBinding {
    public final AppCompatButton btnNotNow = btnLater;
    public final AppCompatButton btnSubmit = btnRate;
    public final ImageView ivClose = btnClose;

    private RatingDialogBinding(View rootView) {
        super(rootView);
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater) {
        return new RatingDialogBinding(inflater.inflate(R.layout.rate_us_dialog, null, false));
    }
}
