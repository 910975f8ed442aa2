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

/** Binding of layout bottom_sheet_fingerprint_register. */
public final class FingerprintRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnSet;
    @NonNull
    public final ImageView ivFingerprint;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;

    public FingerprintRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSet, @NonNull ImageView ivFingerprint, @NonNull TextView textView37, @NonNull TextView textView38) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.ivFingerprint = ivFingerprint;
        this.textView37 = textView37;
        this.textView38 = textView38;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerprintRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_fingerprint_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FingerprintRegisterBinding bind(@NonNull View rootView) {
        return new FingerprintRegisterBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnSet), rootView.findViewById(R.id.ivFingerprint), rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.textView38));
    }
}
