package applock.applocker.lockapp.password.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** View binding of layout bottom_sheet_uninstall. */
public final class BottomSheetUninstallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final AppCompatButton btnActivate;
    @NonNull
    public final AppCompatButton btnCancel;

    private BottomSheetUninstallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView37, @NonNull TextView tvDesc, @NonNull AppCompatButton btnActivate, @NonNull AppCompatButton btnCancel) {
        this.rootView = rootView;
        this.textView37 = textView37;
        this.tvDesc = tvDesc;
        this.btnActivate = btnActivate;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetUninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetUninstallBinding bind(@NonNull View rootView) {
        return new BottomSheetUninstallBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.tvDesc), rootView.findViewById(R.id.btnActivate), rootView.findViewById(R.id.btnCancel));
    }
}
