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

/** Binding of layout bottom_sheet_ask_security_question. */
public final class AskSecurityQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnSet;
    @NonNull
    public final ImageView imageView38;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;

    public AskSecurityQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSet, @NonNull ImageView imageView38, @NonNull ImageView ivClose, @NonNull TextView textView37, @NonNull TextView textView38) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.imageView38 = imageView38;
        this.ivClose = ivClose;
        this.textView37 = textView37;
        this.textView38 = textView38;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AskSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AskSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_ask_security_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AskSecurityQuestionBinding bind(@NonNull View rootView) {
        return new AskSecurityQuestionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnSet), rootView.findViewById(R.id.imageView38), rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.textView38));
    }
}
