/*
 * Handles two lock-screen buttons, chosen by mode. Mode 0 removes the last digit from the PIN code
 * view, then recolours the delete label and the OK button from the code that remains. Any other
 * mode turns fingerprint unlock off in preferences, hides the fingerprint layout, shows the lock
 * view and advances the step counter and step indicators. The PIN binding is optional and checked
 * for null at each use, while the main binding must be set or the click throws.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

import app.locker.utils.PrefsUtil;
import androidx.core.content.ContextCompat;
import databinding.ActivityLockBinding;
import databinding.LockActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LockPadClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The activity whose bindings and step counter this listener reads and changes.
     */
    public final LockActivity activity;

    public LockPadClickListener(LockActivity lockActivity, int mode) {
        this.mode = mode;
        this.activity = lockActivity;
    }

    @Override
    public final void onClick(View v) {
        String code = null;
        if (mode == 0) {
            LockActivity lockActivity = this.activity;
            int i2 = LockActivity.INITIAL_INT;
            Intrinsics.checkNotNullParameter(lockActivity, "this$0");
            // Each access to the PIN binding is null-checked on its own. If the binding or its
            // code view is null, the digit removal and the code read are skipped.
            LockActivityBinding lockActivityBinding = lockActivity.pinLayoutBinding;
            if (lockActivityBinding != null) {
                PFCodeView codeView = lockActivityBinding.codeView;
                if (codeView != null) {
                    codeView.removeDigit();
                }
            }
            LockActivityBinding lockActivityBinding2 = lockActivity.pinLayoutBinding;
            if (lockActivityBinding2 != null) {
                PFCodeView codeView2 = lockActivityBinding2.codeView;
                if (codeView2 != null) {
                    // The code is read after removeDigit, so the colours below reflect the digits
                    // that remain.
                    code = codeView2.getCode();
                }
            }
            String valueOf = String.valueOf(code);
            // The delete label is white while any digit remains and turns grey once the code is
            // empty.
            if (!Intrinsics.areEqual(valueOf, "")) {
                LockActivityBinding lockActivityBinding3 = lockActivity.pinLayoutBinding;
                if (lockActivityBinding3 != null) {
                    TextView textView = lockActivityBinding3.deleteText;
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(lockActivity, R.color.white_uc));
                    }
                }
            } else {
                LockActivityBinding lockActivityBinding4 = lockActivity.pinLayoutBinding;
                if (lockActivityBinding4 != null) {
                    TextView textView2 = lockActivityBinding4.deleteText;
                    if (textView2 != null) {
                        textView2.setTextColor(ContextCompat.getColor(lockActivity, R.color.light_grey_text_uc));
                    }
                }
            }
            // The OK button is white at four or more characters. For example, deleting from 12345
            // leaves 1234, so the button is white; deleting from 1234 leaves 123, so it is grey.
            if (valueOf.length() >= 4) {
                LockActivityBinding lockActivityBinding5 = lockActivity.pinLayoutBinding;
                if (lockActivityBinding5 != null) {
                    Button button = lockActivityBinding5.okButton;
                    if (button != null) {
                        button.setTextColor(ContextCompat.getColor(lockActivity, R.color.white_uc));
                    }
                }
            } else {
                LockActivityBinding lockActivityBinding6 = lockActivity.pinLayoutBinding;
                if (lockActivityBinding6 != null) {
                    Button button2 = lockActivityBinding6.okButton;
                    if (button2 != null) {
                        button2.setTextColor(ContextCompat.getColor(lockActivity, R.color.lock_grey_uc));
                    }
                }
            }
            return;
        }
        LockActivity lockActivity2 = this.activity;
        int i3 = LockActivity.INITIAL_INT;
        Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
        // The preference is cleared first, so fingerprint unlock stays off even if a later step
        // throws.
        PrefsUtil.putBoolean(lockActivity2, "is_fingerprint_enabled", false);
        // Unlike pinLayoutBinding, an unset binding here throws
        // UninitializedPropertyAccessException.
        ActivityLockBinding activityLockBinding = lockActivity2.binding;
        if (activityLockBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLockBinding.fingerprintLayout.getRoot().setVisibility(View.GONE);
        // The lock view is shown before the step counter moves.
        lockActivity2.showLockView();
        // The counter goes up by one on every click of this button; nothing here caps it.
        lockActivity2.patternStepCount++;
        ActivityLockBinding activityLockBinding2 = lockActivity2.binding;
        if (activityLockBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Step one gets the outline circle and grey text, and step two gets the filled circle and
        // purple text.
        TextView firstIndicator = activityLockBinding2.stepOne;
        firstIndicator.setBackground(ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select));
        ActivityLockBinding activityLockBinding3 = lockActivity2.binding;
        if (activityLockBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLockBinding3.stepOne.setTextColor(ContextCompat.getColor(lockActivity2, R.color.light_grey_text));
        ActivityLockBinding activityLockBinding4 = lockActivity2.binding;
        if (activityLockBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLockBinding4.stepTwo.setTextColor(ContextCompat.getColor(lockActivity2, R.color.purple_500_night));
        ActivityLockBinding activityLockBinding5 = lockActivity2.binding;
        if (activityLockBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityLockBinding5.stepTwo.setBackground(ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select_filled));
    }
}
