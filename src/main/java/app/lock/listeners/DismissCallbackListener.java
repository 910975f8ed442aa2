/*
 * Runs one of three cleanups when a dialog is dismissed, chosen by the mode given at construction.
 * Mode 0 cancels a coroutine Job, mode 1 clears a pending name on a HomeFragment, and any other
 * mode clears a pending target on a VaultFragment. The owner object must match the mode, because
 * each branch casts it to the type it expects.
 */
package app.lock.listeners;

import android.content.DialogInterface;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.home.HomeFragment;
import app.ui.home.VaultFragment;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object owner;

    public DismissCallbackListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                // The owner here is a reference cell whose element is the Job; cancel(null)
                // cancels it without a specific cause.
                kotlin.jvm.internal.Ref.ObjectRef jobRef = (kotlin.jvm.internal.Ref.ObjectRef) this.owner;
                int initialPage = MainActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(jobRef, "$mJob");
                ((kotlinx.coroutines.Job) jobRef.element).cancel(null);
            }
            break;
            case 1: {
                HomeFragment fragment = (HomeFragment) this.owner;
                int defaultFlag = HomeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.prePermissionName = "";
            }
            break;
            // Every mode other than 0 or 1 lands here, so the owner is cast to VaultFragment.
            default: {
                VaultFragment vaultFragment = (VaultFragment) this.owner;
                int noSelection = VaultFragment.NO_SELECTION;
                Intrinsics.checkNotNullParameter(vaultFragment, "this$0");
                vaultFragment.pendingRecoverTarget = "";
            }
            break;
        }
    }
}
