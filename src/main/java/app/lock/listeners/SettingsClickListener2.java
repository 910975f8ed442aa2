/*
 * Handles three kinds of clicks on the settings screen, chosen by the mode given at construction.
 * Mode 0 shows the uninstall sheet. Mode 1 starts the in-app purchase when no purchase click was
 * accepted in the last second. Any other mode opens the icon camouflage screen.
 */
package app.lock.listeners;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import billing.InAppHelper;

public final class SettingsClickListener2 implements View.OnClickListener {

    /**
     * 0 is uninstall, 1 is purchase, and every other value opens the camouflage screen.
     */
    public final int mode;

    public final SettingActivity activity;

    public SettingsClickListener2(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity;
        switch (mode) {
            case 0:
                activity = this.activity;
                activity.showUninstallSheet();
                return;
            case 1:
                activity = this.activity;
                // Ignore clicks that come within a second of the last one
                boolean performAction;
                // The window is measured from the last accepted click, because rejected clicks
                // don't update lastActionTime. If the last accepted click was at 10,000 ms, a
                // click at 10,600 is ignored and one at 11,200 runs.
                if (SystemClock.elapsedRealtime() - activity.lastActionTime < 1000L) {
                    performAction = false;
                } else {
                    activity.lastActionTime = SystemClock.elapsedRealtime();
                    performAction = true;
                }
                if (performAction) {
                    InAppHelper billingClient = activity.billingClient;
                    // With no billing client the accepted click does nothing, but it still resets
                    // the one-second window.
                    if (billingClient != null) {
                        // The product key comes from the app's string resources.
                        String key = activity.getString(R.string.in_app_key);
                        billingClient.getPurchaseHandler().startPurchase(activity, key);
                    }
                }
                return;
            default:
                activity = this.activity;
                Intent intent = new Intent(activity, IconCamouflageActivity.class);
                activity.startActivity(intent);
                return;
        }
    }
}
