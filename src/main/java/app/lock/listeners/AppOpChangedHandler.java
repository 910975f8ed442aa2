/*
 * Reacts to app-op change callbacks by reopening a screen once this app's usage-stats access
 * changes. A single listener class serves two owners: the mode field decides whether the target is
 * cast to a CheckActivity or a VaultFragment. In both branches the callback is logged, and the op
 * name and package are checked. When they match, the owner is asked to stop watching and then
 * starts its follow-up activity.
 */
package app.lock.listeners;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import app.ui.home.VaultFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpChangedHandler implements AppOpsManager.OnOpChangedListener {
    // Selects whether target is a CheckActivity (0) or a VaultFragment
    public final int mode;
    public final Object target;

    /**
     * Any mode other than 0 takes the VaultFragment branch, so the target must match the mode or
     * the cast in onOpChanged throws ClassCastException.
     */
    public AppOpChangedHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public AppOpChangedHandler(CheckActivity activity) {
        this(activity, 0);
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        switch (this.mode) {
            case 0:
                CheckActivity checkActivity = (CheckActivity) this.target;
                int i = CheckActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(checkActivity, "this$0");
                Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
                // Changes to other ops or other packages are only logged, so unrelated permission
                // changes never trigger a launch.
                if (packageName.equals(checkActivity.getPackageName()) && Intrinsics.areEqual("android:get_usage_stats", op)) {
                    checkActivity.stopWatchingUsageStats();
                    checkActivity.startActivity(new Intent(checkActivity, CheckActivity.class));
                }
                return;
            default:
                VaultFragment fragment = (VaultFragment) this.target;
                int i2 = VaultFragment.NO_SELECTION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
                Context context = fragment.context;
                // If the fragment's context is null, the comparison becomes
                // packageName.equals(null), which is false, so a detached fragment does nothing.
                if (packageName.equals(context != null ? context.getPackageName() : null) && Intrinsics.areEqual("android:get_usage_stats", op)) {
                    fragment.stopAppOpsWatching();
                    fragment.startActivity(new Intent(fragment.context, MainActivity.class));
                }
                return;
        }
    }
}
