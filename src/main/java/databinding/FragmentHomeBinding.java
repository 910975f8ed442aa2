package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout/fragment_home.xml
public final class FragmentHomeBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout adView;
    public final LinearLayout buttonsLL;
    public final TextView tvAll;
    public final TextView tvLocked;
    public final TextView tvRecommened;
    public final RecyclerView rvApp;
    public final LinearLayout emptyLayout;
    public final View loadingView;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        adView = rootView.findViewById(R.id.adView);
        buttonsLL = rootView.findViewById(R.id.buttonsLL);
        tvAll = rootView.findViewById(R.id.tvAll);
        tvLocked = rootView.findViewById(R.id.tvLocked);
        tvRecommened = rootView.findViewById(R.id.tvRecommened);
        rvApp = rootView.findViewById(R.id.rvApp);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    public TextView getRecommendedTab() { return tvRecommened; }
    public TextView getGeneralTab() { return tvAll; }
    public TextView getLockedTab() { return tvLocked; }
    public LinearLayout getEmptyView() { return emptyLayout; }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding(rootView);
    }
}
