package m2;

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

/** Binding of layout bottom_sheet_prevent_file_loss. */
public final class BottomSheetPreventFileLossBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnTurnOn;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivFingerprint;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;

    public BottomSheetPreventFileLossBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnTurnOn, @NonNull ImageView ivClose, @NonNull ImageView ivFingerprint, @NonNull TextView textView37, @NonNull TextView textView38) {
        this.rootView = rootView;
        this.btnTurnOn = btnTurnOn;
        this.ivClose = ivClose;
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
    public static BottomSheetPreventFileLossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPreventFileLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_prevent_file_loss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPreventFileLossBinding bind(@NonNull View rootView) {
        return new BottomSheetPreventFileLossBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnTurnOn), rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.ivFingerprint), rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.textView38));
    }
}
