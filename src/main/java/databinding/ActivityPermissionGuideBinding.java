package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_permission_guide.xml
public final class ActivityPermissionGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivClose;
    public final ViewPager pager;
    public final ImageView imageView;
    public final TextView textView;
    public final AppCompatButton button;

    private ActivityPermissionGuideBinding(View rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.ivClose);
        pager = rootView.findViewById(R.id.pager);
        imageView = rootView.findViewById(R.id.imageView);
        textView = rootView.findViewById(R.id.textView);
        button = rootView.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityPermissionGuideBinding bind(View rootView) {
        return new ActivityPermissionGuideBinding(rootView);
    }
}
