package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_check.xml
public final class ActivityCheckBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivUsage;
    public final AppCompatButton btnUsage;
    public final ImageView ivDisplayOVer;
    public final AppCompatButton btnDrawOver;
    public final LinearLayout autoStartLayout;
    public final ImageView ivAutoStart;
    public final AppCompatButton btnAutoStart;
    public final ImageView ivAdvanceProtect;
    public final AppCompatButton btnEnable;

    private ActivityCheckBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        ivUsage = rootView.findViewById(R.id.ivUsage);
        btnUsage = rootView.findViewById(R.id.btnUsage);
        ivDisplayOVer = rootView.findViewById(R.id.ivDisplayOVer);
        btnDrawOver = rootView.findViewById(R.id.btnDrawOver);
        autoStartLayout = rootView.findViewById(R.id.autoStartLayout);
        ivAutoStart = rootView.findViewById(R.id.ivAutoStart);
        btnAutoStart = rootView.findViewById(R.id.btnAutoStart);
        ivAdvanceProtect = rootView.findViewById(R.id.ivAdvanceProtect);
        btnEnable = rootView.findViewById(R.id.btnEnable);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_check, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCheckBinding bind(View rootView) {
        return new ActivityCheckBinding(rootView);
    }
}
