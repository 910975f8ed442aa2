/*
 * Handles two kinds of clicks on the settings screen, chosen by the mode given at construction.
 * Mode 0 toggles icon camouflage. If the saved flag is on, it unchecks the switch, clears the flag
 * and points the launcher icon back at the splash activity. If the flag is off, it only opens the
 * camouflage bottom sheet and leaves the flag unchanged here. Any other mode opens the lock-type
 * popup under the settings button and logs any exception instead of letting it escape.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.lock.sheets.IconCamouflageSheet;
import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

public final class CamouflageToggleListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the camouflage toggle, and every other value is the
     * lock-type popup.
     */
    public final int mode;

    public final SettingActivity activity;

    public CamouflageToggleListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity;
        switch (mode) {
            case 0:
                activity = this.activity;
                boolean camouflageEnabled = PrefsUtil.getBoolean(activity, "is_camouflage_enabled");
                if (camouflageEnabled) {
                    activity.binding.switchCamouflage.setChecked(false);
                    PrefsUtil.setBoolean(activity, "is_camouflage_enabled", false);
                    Utils utils = Utils.INSTANCE;
                    Context applicationContext = activity.getApplicationContext();
                    // The default launcher component is the app's package name followed by the
                    // splash activity's class path, so changeLauncherIcon restores the normal
                    // icon.
                    String packageName = activity.getPackageName() + ".ui.activities.SplashActivity";
                    utils.changeLauncherIcon(applicationContext, packageName);
                } else {
                    Bundle bundle = new Bundle();
                    IconCamouflageSheet sheet = new IconCamouflageSheet();
                    sheet.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    sheet.show(fragmentManager, "IconCamouflageBottomSheet");
                }
                return;
            default:
                activity = this.activity;
                try {
                    activity.showLockTypePopup();
                    // showLockTypePopup runs first, then popupWindow is read. The x offset is -120
                    // dp in pixels from the system density; at density 2.0 the popup shifts 240 px
                    // left of the button.
                    activity.popupWindow.showAsDropDown(activity.binding.btnSetting, (int) (-120 * Resources.getSystem().getDisplayMetrics().density), 0);
                } catch (Exception e) {
                    // A failure in either call is only logged, so the settings screen stays open.
                    Log.e("SettingActivity", "lock error : " + e.getMessage());
                }
                return;
        }
    }
}
