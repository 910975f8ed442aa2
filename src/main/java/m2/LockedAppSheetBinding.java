package m2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import applock.applocker.lockapp.password.locker.R;

// The locked-app sheet (layout locked_app_sheet), with second names for its icon, app name and buttons
public final class LockedAppSheetBinding extends applock.applocker.lockapp.password.locker.databinding.LockedAppSheetBinding {
    public final ImageView appIcon = ivAppIcon;
    public final TextView appName = tvAppName;
    public final AppCompatButton unlockButton = btnUnlock;
    public final ImageView cancelButton = btnClose;

    private LockedAppSheetBinding(View rootView) {
        super(rootView);
    }

    public static LockedAppSheetBinding inflate(LayoutInflater inflater) {
        return new LockedAppSheetBinding(inflater.inflate(R.layout.locked_app_sheet, null, false));
    }
}
