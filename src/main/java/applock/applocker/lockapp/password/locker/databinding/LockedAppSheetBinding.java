package applock.applocker.lockapp.password.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

// View binding of layout locked_app_sheet
public class LockedAppSheetBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivAppIcon;
    public final TextView tvAppName;
    public final FrameLayout adContainer;
    public final AppCompatButton btnUnlock;
    public final ImageView btnClose;

    protected LockedAppSheetBinding(View rootView) {
        this.rootView = rootView;
        ivAppIcon = rootView.findViewById(R.id.ivAppIcon);
        tvAppName = rootView.findViewById(R.id.tvAppName);
        adContainer = rootView.findViewById(R.id.adContainer);
        btnUnlock = rootView.findViewById(R.id.btnUnlock);
        btnClose = rootView.findViewById(R.id.btnClose);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LockedAppSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockedAppSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.locked_app_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LockedAppSheetBinding bind(View rootView) {
        return new LockedAppSheetBinding(rootView);
    }
}
