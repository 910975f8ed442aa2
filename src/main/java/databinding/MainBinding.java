package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_main.xml
public final class MainBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 pager;
    public final View contentLayout;
    public final View noteLayout;
    public final ImageView ivMainIcon;
    public final ImageView ivIntruder;
    public final ImageView ivSearch;
    public final ImageView ivSetting;
    public final View appsSelectedLayout;
    public final View appsUnselectedLayout;
    public final View vaultSelectedLayout;
    public final View vaultUnselectedLayout;
    // The tab bar's views by tab: the apps tab first, the vault tab second
    public final View firstTabActiveView, firstTabInactiveView;
    public final View secondTabActiveView, secondTabInactiveView;
    public final ViewPager2 viewPager;

    private MainBinding(View rootView) {
        this.rootView = rootView;
        pager = rootView.findViewById(R.id.pager);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        noteLayout = rootView.findViewById(R.id.noteLayout);
        ivMainIcon = rootView.findViewById(R.id.ivMainIcon);
        ivIntruder = rootView.findViewById(R.id.ivIntruder);
        ivSearch = rootView.findViewById(R.id.ivSearch);
        ivSetting = rootView.findViewById(R.id.ivSetting);
        appsSelectedLayout = rootView.findViewById(R.id.appsSelectedLayout);
        appsUnselectedLayout = rootView.findViewById(R.id.appsUnselectedLayout);
        vaultSelectedLayout = rootView.findViewById(R.id.vaultSelectedLayout);
        vaultUnselectedLayout = rootView.findViewById(R.id.vaultUnselectedLayout);
        firstTabActiveView = appsSelectedLayout;
        firstTabInactiveView = appsUnselectedLayout;
        secondTabActiveView = vaultSelectedLayout;
        secondTabInactiveView = vaultUnselectedLayout;
        viewPager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        return new MainBinding(rootView);
    }
}
