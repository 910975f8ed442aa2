/*
 * Builds the keypad's view binding when the lock screen's keypad ViewStub inflates. It looks up
 * twenty required children of the inflated root in a fixed order, each nested inside the previous
 * successful lookup. Only when all are found does it store a LockActivityBinding in the activity's
 * pinLayoutBinding. The first missing child ends the chain and throws NullPointerException naming
 * that child, so pinLayoutBinding is never half filled.
 */
package app.lock.listeners;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

import databinding.LockActivityBinding;

public final class LockKeypadInflateListener implements ViewStub.OnInflateListener {

    /**
     * Receives the finished binding; pinLayoutBinding stays unset until the stub inflates.
     */
    public final LockActivity activity;

    public LockKeypadInflateListener(LockActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once, when the stub replaces itself with the keypad layout; view is the inflated root.
     */
    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        LockActivity lockActivity = this.activity;
        // Bind the inflated keypad; id holds the view that was looked up last
        int id = R.id.btnNext;
        // Each lookup searches only under the inflated root. A view with the same id elsewhere in
        // the activity does not satisfy it.
        AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            // The pattern for every step: set id to the next child before looking it up, so a null
            // result leaves id naming exactly that missing child.
            id = R.id.counterLayout;
            LinearLayout counterLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.counterLayout);
            if (counterLayout != null) {
                id = R.id.key0;
                // The ten digit keys key0 to key9 are required one after another; for example, if
                // key4 is absent, key5 to key9 are never searched.
                AppCompatButton key0 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key0);
                if (key0 != null) {
                    id = R.id.key1;
                    AppCompatButton key1 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key1);
                    if (key1 != null) {
                        id = R.id.key2;
                        AppCompatButton key2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key2);
                        if (key2 != null) {
                            id = R.id.key3;
                            AppCompatButton key3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key3);
                            if (key3 != null) {
                                id = R.id.key4;
                                AppCompatButton key4 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key4);
                                if (key4 != null) {
                                    id = R.id.key5;
                                    AppCompatButton key5 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key5);
                                    if (key5 != null) {
                                        id = R.id.key6;
                                        AppCompatButton key6 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key6);
                                        if (key6 != null) {
                                            id = R.id.key7;
                                            AppCompatButton key7 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key7);
                                            if (key7 != null) {
                                                id = R.id.key8;
                                                AppCompatButton key8 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.key8);
                                                if (key8 != null) {
                                                    id = R.id.key9;
                                                    AppCompatButton key9 = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                            R.id.key9);
                                                    if (key9 != null) {
                                                        id = R.id.keyBack;
                                                        // keyBack and keyRemove are ImageViews rather than
                                                        // buttons; a different widget type under these ids
                                                        // would fail the cast with ClassCastException, not
                                                        // the missing-view error.
                                                        ImageView keyBack = (ImageView) ViewBindings.findChildViewById(view, R.id.keyBack);
                                                        if (keyBack != null) {
                                                            id = R.id.keyBoardLayout;
                                                            ConstraintLayout keyBoardLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.keyBoardLayout);
                                                            if (keyBoardLayout != null) {
                                                                id = R.id.keyRemove;
                                                                ImageView keyRemove = (ImageView) ViewBindings.findChildViewById(view,
                                                                        R.id.keyRemove);
                                                                if (keyRemove != null) {
                                                                    id = R.id.pinView;
                                                                    // pinView must be the custom PFCodeView, which shows
                                                                    // the entered digits.
                                                                    PFCodeView pinView = (PFCodeView) ViewBindings.findChildViewById(view,
                                                                            R.id.pinView);
                                                                    if (pinView != null) {
                                                                        id = R.id.transparentLay;
                                                                        // transparentLay is kept as a plain View with no
                                                                        // cast, so any widget type with this id passes.
                                                                        View transparentLay = ViewBindings.findChildViewById(view,
                                                                                R.id.transparentLay);
                                                                        if (transparentLay != null) {
                                                                            id = R.id.tvClear;
                                                                            TextView tvClear = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tvClear);
                                                                            if (tvClear != null) {
                                                                                id = R.id.tvError;
                                                                                TextView tvError = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tvError);
                                                                                if (tvError != null) {
                                                                                    id = R.id.tvForgotPin;
                                                                                    TextView tvForgotPin = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.tvForgotPin);
                                                                                    if (tvForgotPin != null) {
                                                                                        // The arguments follow the binding constructor's
                                                                                        // order, root first. The root is cast to
                                                                                        // ConstraintLayout, so the layout's top element must
                                                                                        // be one.
                                                                                        lockActivity.pinLayoutBinding = new LockActivityBinding((ConstraintLayout) view,
                                                                                                btnNext, counterLayout, key0, key1,
                                                                                                key2, key3, key4, key5,
                                                                                                key6, key7, key8, key9,
                                                                                                keyBack, keyBoardLayout, keyRemove, pinView, transparentLay,
                                                                                                tvClear, tvError, tvForgotPin);
                                                                                        // Returning here skips the throw below; only the
                                                                                        // fully found path reaches this line.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first missing child into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
