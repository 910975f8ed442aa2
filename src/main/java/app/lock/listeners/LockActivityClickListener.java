/*
 * Handles two kinds of taps on the lock screen, chosen by type: type 0 re-arms fingerprint unlock
 * by resetting its hint and icon, rescheduling a status runnable and calling setUpFingerprint,
 * while any other type opens the password recovery screen and closes the lock screen. Both paths
 * read state held by the LockActivity passed in, including its binding, which must be set before a
 * tap arrives.
 */
package app.lock.listeners;

import android.content.Intent;
import android.view.View;

import databinding.ActivityLockBinding;
import kotlin.jvm.internal.Intrinsics;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.service.LockService;
import applock.applocker.lockapp.password.locker.ui.activities.ForgotPasswordActivity;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;

public final class LockActivityClickListener implements View.OnClickListener {
    /**
     * 0 selects the fingerprint retry; every other value selects password recovery.
     */
    public final int type;
    public LockActivityClickListener(LockActivity lockActivity, int type) {
        this.type = type;
        this.target = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LockActivity lockActivity = this.target;
                int classInit = LockActivity.INITIAL_INT;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                // When fingerprint unlock is unavailable the tap does nothing.
                if (LockService.fingerprintAvailable) {
                    ActivityLockBinding activityLockBinding = lockActivity.binding;
                    if (activityLockBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding.fingerprintLayout.hintText.setText(lockActivity.getString(R.string.please_place_finger_to_unlock));
                    ActivityLockBinding activityLockBinding2 = lockActivity.binding;
                    if (activityLockBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding2.fingerprintLayout.fingerprintIcon.setVisibility(View.VISIBLE);
                    // Removing queued callbacks first keeps a single status runnable pending, due
                    // 3000 ms after the latest tap, even when the user taps repeatedly.
                    lockActivity.idleHandler.removeCallbacksAndMessages(null);
                    lockActivity.idleHandler.postDelayed(new LockActivityStatusRunnable(lockActivity, 0), 3000L);
                    lockActivity.setUpFingerprint();
                    return;
                }
                return;
            default:
                LockActivity lockActivity2 = this.target;
                int classInit2 = LockActivity.INITIAL_INT;
                Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
                // When isActionAllowed returns false the tap is ignored and the lock screen stays.
                if (lockActivity2.isActionAllowed()) {
                    Intent intent = new Intent(lockActivity2, ForgotPasswordActivity.class);
                    if (lockActivity2.fromSplash) {
                        intent.putExtra("isFromSplash", true);
                    }
                    // isMyPackage is added only when the locked package equals this app's own
                    // package name.
                    if (Intrinsics.areEqual(lockActivity2.targetPackage, lockActivity2.getPackageName())) {
                        intent.putExtra("isMyPackage", true);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    lockActivity2.startActivity(intent);
                    // The lock screen finishes right after starting recovery, and the
                    // recents-exclusion flag keeps the recovery screen out of the recents list.
                    lockActivity2.finish();
                    return;
                }
                return;
        }
    }

    public final LockActivity target;
}
