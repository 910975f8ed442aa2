package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_welcome.xml
public final class ActivityWelcomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager pager;
    public final Button btnStart;
    public final TextView tvPrivacy;
    public final TextView tvTerms;

    private ActivityWelcomeBinding(LinearLayout rootView, ViewPager pager, Button btnStart, TextView tvPrivacy, TextView tvTerms) {
        this.rootView = rootView;
        this.pager = pager;
        this.btnStart = btnStart;
        this.tvPrivacy = tvPrivacy;
        this.tvTerms = tvTerms;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_welcome, null, false));
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        return new ActivityWelcomeBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.pager),
                ViewBindings.findChildViewById(rootView, R.id.btnStart), ViewBindings.findChildViewById(rootView, R.id.tvPrivacy),
                ViewBindings.findChildViewById(rootView, R.id.tvTerms));
    }
}
