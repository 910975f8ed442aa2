package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout dialog_confirm. */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton yesButton;
    @NonNull
    public final AppCompatButton noButton;

    private ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnCancel) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.yesButton = btnConfirm;
        this.noButton = btnCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        return new ConfirmDialogBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnConfirm), rootView.findViewById(R.id.btnCancel));
    }
}
