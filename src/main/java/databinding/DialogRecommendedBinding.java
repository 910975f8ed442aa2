package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.airbnb.lottie.LottieAnimationView;

// View binding of layout/dialog_recommended.xml
public final class DialogRecommendedBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final AppCompatButton btnAllow;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnLock, btnDismiss;

    private DialogRecommendedBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvMessage = rootView.findViewById(R.id.tvMessage);
        btnAllow = btnLock = rootView.findViewById(R.id.btnAllow);
        btnCancel = btnDismiss = rootView.findViewById(R.id.btnCancel);
    }

    // The vault_animation views (kind 2): the title and the message, no buttons
    public DialogRecommendedBinding(ConstraintLayout rootView, LottieAnimationView animationView, ImageView imageView, TextView tvTitle, TextView tvMessage, int kind) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        btnAllow = btnLock = null;
        btnCancel = btnDismiss = null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogRecommendedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRecommendedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recommended, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogRecommendedBinding bind(View rootView) {
        return new DialogRecommendedBinding(rootView);
    }
}
