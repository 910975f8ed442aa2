package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.airbnb.lottie.LottieAnimationView;

/** Binding of layout bottom_sheet_storage_permission. */
public final class StoragePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnAllow;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final ImageView imageView35;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final ConstraintLayout manageAccessLayout;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;
    @NonNull
    public final TextView textView48;

    public StoragePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAllow, @NonNull AppCompatButton btnCancel, @NonNull ImageView imageView35, @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout manageAccessLayout, @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView48) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnCancel = btnCancel;
        this.imageView35 = imageView35;
        this.lottieAnimationView = lottieAnimationView;
        this.manageAccessLayout = manageAccessLayout;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView48 = textView48;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoragePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoragePermissionBinding bind(@NonNull View rootView) {
        return new StoragePermissionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnAllow), rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.imageView35), rootView.findViewById(R.id.lottieAnimationView), rootView.findViewById(R.id.manageAccessLayout), rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.textView38), rootView.findViewById(R.id.textView48));
    }
}
