package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_search.xml
public final class ActivitySearchBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final EditText etSearch;
    public final ProgressBar progressBar;
    public final RecyclerView rvApps;
    public final LinearLayout noResultLayout;
    public final TextView noResultText;

    private ActivitySearchBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        etSearch = rootView.findViewById(R.id.etSearch);
        progressBar = rootView.findViewById(R.id.progressBar);
        rvApps = rootView.findViewById(R.id.rvApps);
        noResultLayout = rootView.findViewById(R.id.noResultLayout);
        noResultText = rootView.findViewById(R.id.noResultText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySearchBinding bind(View rootView) {
        return new ActivitySearchBinding(rootView);
    }
}
