/*
 * Watches for a change to this app's usage-stats op on behalf of VaultActivity. On a match it
 * stops the watcher held in the activity's opChangedListener field through AppOpsManager, clears
 * that field, and opens MainActivity.
 */
package app.lock.listeners;

import android.app.AppOpsManager;
import android.content.Intent;
import android.util.Log;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VaultActivityOpListener implements AppOpsManager.OnOpChangedListener {
    public final VaultActivity activity;

    public VaultActivityOpListener(VaultActivity vaultActivity) {
        this.activity = vaultActivity;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        VaultActivity vaultActivity = this.activity;
        int i = VaultActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(vaultActivity, "this$0");
        Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
        // Ops other than android:get_usage_stats, and changes for other packages, are only logged.
        if (packageName.equals(vaultActivity.getPackageName()) && Intrinsics.areEqual("android:get_usage_stats", op)) {
            // The service lookup may return null, so unregistering only happens when both the
            // manager and the stored listener exist.
            AppOpsManager appOpsManager = (AppOpsManager) vaultActivity.getSystemService("appops");
            AppOpsManager.OnOpChangedListener onOpChangedListener = vaultActivity.opChangedListener;
            if (onOpChangedListener != null) {
                if (appOpsManager != null) {
                    appOpsManager.stopWatchingMode(onOpChangedListener);
                }
            }
            // Clearing the field after unregistering keeps a later change from finding a listener
            // that was already removed.
            vaultActivity.opChangedListener = null;
            vaultActivity.startActivity(new Intent(vaultActivity, MainActivity.class));
        }
    }
}
