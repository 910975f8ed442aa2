/*
 * A dialog button handler that opens the system app-details settings screen for this app. Before
 * leaving, it marks a camera permission request as pending on SettingActivity.
 */
package app.lock.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public OpenAppSettingsListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity activity2 = activity;
        int i2 = SettingActivity.unusedZero;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("package:");
        sb2.append(activity2.getApplicationContext().getPackageName());
        // The data URI is package: followed by the app's package name, which tells the app-details
        // action which app to show.
        intent.setData(Uri.parse(sb2.toString()));
        // The flag is set before startActivity, so it is already true while the settings screen is
        // in front.
        activity2.cameraPermissionPending = true;
        activity2.startActivity(intent);
    }
}
