/*
 * Builds a view binding for a pattern-lock layout once its ViewStub inflates, for one of two
 * owners selected by kind. Kind 0 binds the lock overlay's pattern pad, which needs only the
 * pattern view, and stores the binding on the overlay. Any other kind binds the lock activity's
 * pattern screen, with its counter, reset, error and forgot views. In both cases a missing child
 * ends in a NullPointerException naming the view's resource, and nothing is stored.
 */
package app.ui.clicks;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;

import com.itsxtt.patternlock.PatternLockView;

import databinding.LockPatternViewHolder;
import databinding.PatternOverlayBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ViewInflater implements ViewStub.OnInflateListener {
    /**
     * 0 targets the overlay, and every other value targets the lock activity.
     */
    public final int kind;
    /**
     * A LockOverlayWindow for kind 0 and a LockActivity otherwise; it is cast inside onInflate, so
     * a mismatch throws ClassCastException there.
     */
    public final Object owner;

    public ViewInflater(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // the lock window's pattern pad
    public ViewInflater(LockOverlayWindow overlay) {
        this(overlay, 0);
    }

    @Override
    public final void onInflate(ViewStub viewStub, View inflated) {
        // Starts as patternLockView because the activity branch assigns nothing when that lookup
        // fails, so a layout lacking only patternLockView reports this id.
        int missingId = R.id.patternLockView;
        switch (kind) {
            case 0: {
                LockOverlayWindow overlay = (LockOverlayWindow) owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                PatternLockView patternLockView = (PatternLockView) ViewBindings.findChildViewById(inflated, R.id.patternLockView);
                if (patternLockView != null) {
                    // The root fills both ConstraintLayout slots of the binding.
                    overlay.patternBinding = new PatternOverlayBinding(constraintLayout, constraintLayout, patternLockView);
                    return;
                } else {
                    String resourceName = inflated.getResources().getResourceName(R.id.patternLockView);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            default: {
                LockActivity activity = (LockActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Lookups run in the order counterLayout, ivReset, patternLockView, tvError,
                // tvForgotPattern, and the first missing one decides the message.
                LinearLayout counterLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.counterLayout);
                if (counterLayout != null) {
                    AppCompatButton ivReset = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.ivReset);
                    if (ivReset != null) {
                        PatternLockView patternLockView = (PatternLockView) ViewBindings.findChildViewById(inflated, R.id.patternLockView);
                        if (patternLockView != null) {
                            TextView tvError = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvError);
                            if (tvError != null) {
                                TextView tvForgotPattern = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvForgotPattern);
                                if (tvForgotPattern != null) {
                                    // Stored only when all five children exist; the root is cast
                                    // to ConstraintLayout here, after the lookups.
                                    activity.patternLayoutBinding = new LockPatternViewHolder((ConstraintLayout) inflated, counterLayout, ivReset, patternLockView, tvError, tvForgotPattern);
                                    return;
                                }
                                missingId = R.id.tvForgotPattern;
                            } else {
                                missingId = R.id.tvError;
                            }
                        }
                    } else {
                        missingId = R.id.ivReset;
                    }
                } else {
                    missingId = R.id.counterLayout;
                }
                String resourceName = inflated.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
