package app.lock.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

/** Settings rows: 0 security question, 1 change the PIN / pattern, else the intruder selfie switch. */
public final class SecuritySettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SecuritySettingsClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.showSecurityQuestionSheet();
                return;
            case 1:
                Utils.isFirstLaunch = true;
                Intent intent = new Intent(activity, LockActivity.class);
                intent.putExtra("isFromSetting", true);
                intent.putExtra("package", activity.getPackageName());
                activity.startActivity(intent);
                return;
            default:
                if (PrefsUtil.getBoolean(activity, "is_intruder_slefie_enable")) {
                    activity.binding.switchIntruder.setChecked(false);
                    PrefsUtil.putBoolean(activity, "is_intruder_slefie_enable", false);
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.binding.switchIntruder.setChecked(true);
                    PrefsUtil.putBoolean(activity, "is_intruder_slefie_enable", true);
                } else {
                    // the switch follows the permission answer (onRequestPermissionsResult)
                    activity.binding.switchIntruder.setChecked(false);
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, activity.getCameraPermissionRequestCode());
                }
                return;
        }
    }
}
