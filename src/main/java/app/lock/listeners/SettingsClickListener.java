/*
 * Handles three settings-screen taps chosen by type: 0 opens the uninstall sheet, 1 closes the
 * settings screen, and any other value starts LockActivity from settings with lock_type pin_lock
 * and then dismisses the popup window.
 */
package app.lock.listeners;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.locker.utils.Utils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 shows the uninstall sheet, 1 closes the screen, any other value opens LockActivity.
     */
    public final int type;
    public SettingsClickListener(SettingActivity settingActivity, int type) {
        this.type = type;
        this.target = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingActivity settingActivity = this.target;
                int classInit = SettingActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                DevicePolicyManager devicePolicyManager = settingActivity.dpm;
                // dpm must be assigned before this tap, or an uninitialized-property exception is
                // thrown; either result of the admin check then shows the uninstall sheet.
                if (devicePolicyManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dpm");
                    throw null;
                } else if (devicePolicyManager.isAdminActive(settingActivity.getDeviceAdminComponent())) {
                    settingActivity.showUninstallSheet();
                    return;
                } else {
                    settingActivity.showUninstallSheet();
                    return;
                }
            case 1:
                SettingActivity settingActivity2 = this.target;
                int classInit2 = SettingActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(settingActivity2, "this$0");
                settingActivity2.finish();
                return;
            default:
                SettingActivity settingActivity3 = this.target;
                int classInit3 = SettingActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(settingActivity3, "this$0");
                // The shared static Utils.isFirstLaunch is set to true before the lock screen is
                // launched.
                Utils.isFirstLaunch = true;
                Intent intent = new Intent(settingActivity3, LockActivity.class);
                // Extras tell LockActivity it came from settings, that the target package is this
                // app itself, and that lock_type is pin_lock.
                intent.putExtra("isFromSetting", true);
                intent.putExtra("package", settingActivity3.getPackageName());
                intent.putExtra("lock_type", "pin_lock");
                settingActivity3.startActivity(intent);
                // The popup is dismissed only after startActivity; if popupWindow was never set,
                // the throw comes after the lock screen has already been started.
                PopupWindow popupWindow = settingActivity3.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    throw null;
                }
        }
    }

    public final SettingActivity target;
}
