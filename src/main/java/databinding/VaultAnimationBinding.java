package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout vault_animation. */
public final class VaultAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView textView34;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView progress;
    @NonNull
    public final TextView processingText;
    @NonNull
    public final TextView progressText;

    private VaultAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView textView34, @NonNull TextView tvTitle, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView34 = textView34;
        this.tvTitle = tvTitle;
        this.tvProgress = tvProgress;
        this.messageText = tvTitle;
        this.tvMessage = tvTitle;
        this.progress = tvProgress;
        this.processingText = tvProgress;
        this.progressText = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaultAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaultAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vault_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaultAnimationBinding bind(@NonNull View rootView) {
        return new VaultAnimationBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.animationView), rootView.findViewById(R.id.textView34), rootView.findViewById(R.id.tvAppLock), rootView.findViewById(R.id.tvCount));
    }
}
