package app.lock.listeners;

import android.view.View;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.locker.utils.PrefsUtil;

/**
 * Settings switches: 0 hide the pattern while drawing ("pattern_draw_hide"), else vibration of the current lock
 * type. The lock screens vibrate while "pin_vibration" / "pattern_vibration" / "password_vibration" is false.
 */
public final class PatternAndVibrationSwitchListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public PatternAndVibrationSwitchListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                PrefsUtil.putBoolean(activity, "pattern_draw_hide", activity.binding.switchPatternVisibility.isChecked());
                return;
            default:
                String key;
                if ("pin_lock".equals(activity.type)) {
                    key = "pin_vibration";
                } else if ("password_lock".equals(activity.type)) {
                    key = "password_vibration";
                } else {
                    key = "pattern_vibration";
                }
                PrefsUtil.putBoolean(activity, key, !activity.binding.switchVibration.isChecked());
                return;
        }
    }
}
