/*
 * Handles three taps selected by kind: hiding the app icon shown on the lock overlay, restarting
 * PIN entry in the lock activity, and closing a dialog in the main activity. Target and extra
 * carry the objects each branch needs and are cast on every tap, so they must match the kind
 * chosen at construction. The PIN branch shares a mutable string holder with the code that created
 * the listener, so a tap can reset the password that code collects.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

import androidx.core.content.ContextCompat;
import databinding.ActivityLockBinding;
import databinding.IconHideDialogBinding;
import databinding.LockActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LockClickListener implements View.OnClickListener {
    /**
     * 0 hides the icon, 1 restarts PIN entry, and any other value closes the main-screen dialog.
     */
    public final int kind;
    /**
     * The lock overlay for kind 0, the lock activity for kind 1, and otherwise the AlertDialog to
     * dismiss.
     */
    public final Object target;
    /**
     * The icon-hide dialog binding for kind 0, the shared password holder for kind 1, and
     * otherwise the main activity.
     */
    public final Object extra;

    public LockClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Declared up front so the PIN branch can leave it null when its pin layout binding is
        // absent.
        TextView tvForgot = null;
        switch (kind) {
            case 0: {
                LockOverlayWindow overlay = (LockOverlayWindow) target;
                IconHideDialogBinding dialogBinding = (IconHideDialogBinding) extra;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                Intrinsics.checkNotNullParameter(dialogBinding, "$this_apply");
                Context context = overlay.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // Opens the file named after the package with an _preferences suffix, the same
                // file PreferenceManager uses for default preferences, so the flag is visible to
                // code that reads default preferences.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(appContext)");
                // apply updates the in-memory value at once and writes to disk in the background,
                // so the tap does not wait on storage.
                sharedPreferences.edit().putBoolean("is_show_icon", false).apply();
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                // surrounding views do not shift.
                overlay.lockBinding.iconView.setVisibility(View.INVISIBLE);
                overlay.lockBinding.iconLabel.setVisibility(View.INVISIBLE);
                overlay.lockBinding.ivCloseIcon.setVisibility(View.INVISIBLE);
                // The same teardown as closing the dialog without hiding: the root is removed if a
                // window manager is held, then both references are cleared.
                WindowManager windowManager = overlay.getOverlayWindowManager();
                if (windowManager != null) {
                    windowManager.removeView(dialogBinding.root);
                }
                overlay.setOverlayWindowManager(null);
                overlay.setOverlayBinding(null);
                return;
            }
            case 1: {
                LockActivity activity = (LockActivity) target;
                // A Kotlin Ref holder shared with the creator; writing element changes the value
                // that code sees.
                Ref.ObjectRef<String> newPassword = (Ref.ObjectRef<String>) extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(newPassword, "$newPassword");
                // A count of 1 is reset to 0 and the step markers are restyled: stepOne shows
                // filled with white text, and stepTwo is outlined with dim teal text.
                if (activity.patternStepCount == 1) {
                    activity.patternStepCount = 0;
                    ActivityLockBinding activityLockBinding = activity.binding;
                    if (activityLockBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = activityLockBinding.stepOne;
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_circle_select_filled));
                    ActivityLockBinding activityLockBinding2 = activity.binding;
                    if (activityLockBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding2.stepOne.setTextColor(ContextCompat.getColor(activity, R.color.white_uc));
                    ActivityLockBinding activityLockBinding3 = activity.binding;
                    if (activityLockBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding3.stepTwo.setTextColor(ContextCompat.getColor(activity, R.color.teal_200_dim));
                    ActivityLockBinding activityLockBinding4 = activity.binding;
                    if (activityLockBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding4.stepTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_circle_select));
                    // Both branches end the same way: passwordChange is set, the collected
                    // password is emptied and setUpPinLayout is called, so entry restarts from an
                    // empty code.
                    activity.passwordChange = true;
                    newPassword.element = "";
                    activity.setUpPinLayout();
                } else {
                    // Every access goes through pinLayoutBinding with a null check, so if that
                    // binding or one of its views is null, the related step is skipped instead of
                    // failing.
                    LockActivityBinding lockActivityBinding = activity.pinLayoutBinding;
                    Button button;
                    if (lockActivityBinding != null) {
                        button = lockActivityBinding.nextButton;
                    } else {
                        button = null;
                    }
                    // The next button is disabled and greyed, and the forgot text is made
                    // unclickable and greyed, so neither can be used right after the reset.
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    LockActivityBinding lockActivityBinding2 = activity.pinLayoutBinding;
                    if (lockActivityBinding2 != null) {
                        PFCodeView codeView = lockActivityBinding2.codeView;
                        if (codeView != null) {
                            // Clearing the code view removes any digits already typed.
                            codeView.clear();
                        }
                    }
                    LockActivityBinding lockActivityBinding3 = activity.pinLayoutBinding;
                    if (lockActivityBinding3 != null) {
                        tvForgot = lockActivityBinding3.forgotTextView;
                    }
                    if (tvForgot != null) {
                        tvForgot.setClickable(false);
                    }
                    LockActivityBinding lockActivityBinding4 = activity.pinLayoutBinding;
                    if (lockActivityBinding4 != null) {
                        TextView forgotText = lockActivityBinding4.forgotTextView;
                        if (forgotText != null) {
                            forgotText.setTextColor(ContextCompat.getColor(activity, R.color.light_grey_text_uc));
                        }
                    }
                    LockActivityBinding lockActivityBinding5 = activity.pinLayoutBinding;
                    if (lockActivityBinding5 != null) {
                        Button nextButton = lockActivityBinding5.nextButton;
                        if (nextButton != null) {
                            nextButton.setTextColor(ContextCompat.getColor(activity, R.color.lock_grey_uc));
                        }
                    }
                    newPassword.element = "";
                    activity.passwordChange = true;
                    activity.setUpPinLayout();
                }
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) target;
                MainActivity activity = (MainActivity) extra;
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed before the activity is notified, and onDialogAction
                // receives an empty string.
                dialog.dismiss();
                activity.onDialogAction("");
                return;
            }
        }
    }
}
