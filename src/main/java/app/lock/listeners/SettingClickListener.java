/*
 * Handles three taps on the settings screen. Action 0 flips the stored flag for locking newly
 * installed apps and updates its switch. Action 1 builds and shows the theme popup under an anchor
 * view. Any other action opens the lock screen in pattern mode for this app and closes the popup.
 */
package app.lock.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The stored flag is read and the opposite value is written back, so each tap
                // flips it.
                if (PrefsUtil.getBoolean(activity, "is_new_app_lock_enabled")) {
                    activity.binding.switchNewAppLock.setChecked(true);
                    PrefsUtil.putBoolean(activity, "is_new_app_lock_enabled", false);
                    return;
                }
                activity.binding.switchNewAppLock.setChecked(false);
                PrefsUtil.putBoolean(activity, "is_new_app_lock_enabled", true);
                return;
            case 1:
                try {
                    activity.showThemePopup();
                    PopupWindow popupWindow = activity.popupWindow;
                    // The horizontal offset is -170 dp turned into pixels with the system density;
                    // for density 2.0 that is -340 px, moving the popup left of the anchor.
                    popupWindow.showAsDropDown(activity.binding.popupAnchor, (int) ((-170.0f) * Resources.getSystem().getDisplayMetrics().density), 0);
                } catch (Exception e) {
                    // Failures while building or showing the popup are logged instead of crashing
                    // the settings screen.
                    Log.e("SettingActivity", "lock error : " + e.getMessage());
                }
                return;
            default:
                // The shared flag is set before the lock screen starts.
                Utils.isFirstLaunch = true;
                Intent intent = new Intent(activity, LockActivity.class);
                intent.putExtra("isFromSetting", true);
                // The extras name this app's own package and the pattern lock type, marking the
                // lock screen as opened from settings.
                intent.putExtra("package", activity.getPackageName());
                intent.putExtra("lock_type", "pattern_lock");
                activity.startActivity(intent);
                PopupWindow popupWindow2 = activity.popupWindow;
                // popupWindow is dereferenced directly, so it must already exist when this branch
                // runs.
                popupWindow2.dismiss();
                return;
        }
    }
}
