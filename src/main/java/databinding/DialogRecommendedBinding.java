package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

// Hand-written ViewBinding for R.layout.dialog_recommended (no binding generator in this build)
public final class DialogRecommendedBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final AppCompatButton btnAllow;
    public final AppCompatButton btnCancel;

    private DialogRecommendedBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvMessage = rootView.findViewById(R.id.tvMessage);
        btnAllow = rootView.findViewById(R.id.btnAllow);
        btnCancel = rootView.findViewById(R.id.btnCancel);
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
