/*
 * Watches for a change to this app's system_alert_window op on behalf of CheckActivity. On a match
 * it stops the watcher stored in the activity's appOpsListener field through AppOpsManager, clears
 * that field, and starts CheckActivity again.
 */
package app.lock.listeners;

import android.app.AppOpsManager;
import android.content.Intent;
import android.util.Log;

import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CheckActivityOpListener implements AppOpsManager.OnOpChangedListener {
    public final CheckActivity activity;

    public CheckActivityOpListener(CheckActivity checkActivity) {
        this.activity = checkActivity;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        CheckActivity checkActivity = this.activity;
        int i = CheckActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(checkActivity, "this$0");
        Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
        if (packageName.equals(checkActivity.getPackageName()) && Intrinsics.areEqual("android:system_alert_window", op)) {
            // The "appops" service lookup can yield null, which is why both the service and the
            // stored listener are checked before unregistering.
            AppOpsManager appOpsManager = (AppOpsManager) checkActivity.getSystemService("appops");
            AppOpsManager.OnOpChangedListener onOpChangedListener = checkActivity.appOpsListener;
            if (onOpChangedListener != null) {
                if (appOpsManager != null) {
                    appOpsManager.stopWatchingMode(onOpChangedListener);
                }
            }
            // The field is cleared even when unregistering was skipped, so the activity no longer
            // holds a stale listener reference.
            checkActivity.appOpsListener = null;
            checkActivity.startActivity(new Intent(checkActivity, CheckActivity.class));
        }
    }
}
