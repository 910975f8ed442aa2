/*
 * Holds two delayed actions for the lock screen. Action 0 closes the screen, first opening the
 * main screen when the lock was reached from the splash screen. Any other action resets the PIN
 * entry after an error if the screen is still active: it clears the error text and typed digits,
 * hides the error label and removes the error styling from the code view.
 */
package app.lock.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

import databinding.LockActivityBinding;
import app.locker.utils.Utils;

public final class LockActivityResetRunnable implements Runnable {
    public final int action;
    public final LockActivity activity;

    public LockActivityResetRunnable(LockActivity lockActivity, int action) {
        this.action = action;
        this.activity = lockActivity;
    }

    @Override
    public final void run() {
        TextView textView;
        PFCodeView pFCodeView;
        LockActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Only the splash path marks the vault flag and opens the main screen; otherwise
                // finishing returns to whatever was below.
                if (activity.fromSplash) {
                    Utils.isVaultEmpty = true;
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                // Passing 0 for both animations makes the close instant.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                // The guard keeps a late run from touching views of a lock screen that is no
                // longer active.
                if (activity.isActive) {
                    LockActivityBinding lockActivityBinding = activity.pinLayoutBinding;
                    TextView textView2 = null;
                    // pinLayoutBinding and its views may be null, so each step is skipped
                    // independently instead of throwing.
                    if (!(lockActivityBinding == null || (textView = lockActivityBinding.tvPinError) == null)) {
                        textView.setText("");
                    }
                    LockActivityBinding lockActivityBinding2 = activity.pinLayoutBinding;
                    if (!(lockActivityBinding2 == null || (pFCodeView = lockActivityBinding2.codeView) == null)) {
                        pFCodeView.clear();
                    }
                    LockActivityBinding lockActivityBinding3 = activity.pinLayoutBinding;
                    if (lockActivityBinding3 != null) {
                        textView2 = lockActivityBinding3.tvPinError;
                    }
                    if (textView2 != null) {
                        // The text is cleared before hiding, so the next time the label is shown
                        // it does not carry the old error.
                        textView2.setVisibility(View.GONE);
                    }
                    LockActivityBinding lockActivityBinding4 = activity.pinLayoutBinding;
                    if (lockActivityBinding4 != null && (pFCodeView = lockActivityBinding4.codeView) != null) {
                        // FALSE returns the digit views from their error look to normal.
                        pFCodeView.setUpErrorCodeViews(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
