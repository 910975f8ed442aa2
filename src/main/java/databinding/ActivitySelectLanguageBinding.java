package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_select_language.xml
public final class ActivitySelectLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvLanguages;
    public final TextView tvSave;
    public final Button btnContinue;

    private ActivitySelectLanguageBinding(LinearLayout rootView, RecyclerView rvLanguages, TextView tvSave, Button btnContinue) {
        this.rootView = rootView;
        this.rvLanguages = rvLanguages;
        this.tvSave = tvSave;
        this.btnContinue = btnContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectLanguageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_select_language, null, false));
    }

    public static ActivitySelectLanguageBinding bind(View rootView) {
        return new ActivitySelectLanguageBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.rvLanguages),
                ViewBindings.findChildViewById(rootView, R.id.tvSave), ViewBindings.findChildViewById(rootView, R.id.btnContinue));
    }
}
