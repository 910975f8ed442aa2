package dialogs;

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

/** Binding of layout bottom_sheet_clear_data. */
public final class DeleteDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnDelete;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton deleteButton;

    private DeleteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView37, @NonNull TextView tvDesc, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete) {
        this.rootView = rootView;
        this.textView37 = textView37;
        this.tvDesc = tvDesc;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.titleText = textView37;
        this.messageText = tvDesc;
        this.cancelButton = btnCancel;
        this.deleteButton = btnDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_clear_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteDialogBinding bind(@NonNull View rootView) {
        return new DeleteDialogBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.tvDesc), rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnDelete));
    }
}
