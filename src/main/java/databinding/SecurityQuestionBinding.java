package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout bottom_sheet_security_question. */
public final class SecurityQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView questionText;
    @NonNull
    public final EditText etAnswer;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final AppCompatButton btnCancel;

    private SecurityQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView questionText, @NonNull EditText etAnswer, @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnCancel) {
        this.rootView = rootView;
        this.questionText = questionText;
        this.etAnswer = etAnswer;
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_security_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecurityQuestionBinding bind(@NonNull View rootView) {
        return new SecurityQuestionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.questionText), rootView.findViewById(R.id.etAnswer), rootView.findViewById(R.id.btnSave), rootView.findViewById(R.id.btnCancel));
    }
}
