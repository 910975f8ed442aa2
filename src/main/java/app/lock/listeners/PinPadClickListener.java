/*
 * Routes taps from the lock screen's controls to the LockActivity it holds, with type picking one
 * of two roles. Type 0 serves the numeric pin pad: it ignores taps during a countdown, blocks
 * extra digits once a four-digit code is being set, resets a completed code before new input, then
 * feeds the tapped key's label to onDigitEntered or removes a digit. Any other type moves the
 * pattern step indicator back one step and asks the activity to update the pattern step. Every
 * branch reads and writes fields of the shared LockActivity, so its bindings must exist before
 * taps arrive.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import databinding.ActivityLockBinding;
import databinding.LockActivityBinding;
import kotlin.jvm.internal.Intrinsics;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

public final class PinPadClickListener implements View.OnClickListener {
    /**
     * 0 handles pin pad keys; any other value steps the pattern indicator back.
     */
    public final int type;
    public PinPadClickListener(LockActivity lockActivity, int type) {
        this.type = type;
        this.target = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        CharSequence charSequence;
        CharSequence charSequence2;
        CharSequence charSequence3;
        CharSequence charSequence4;
        CharSequence charSequence5;
        CharSequence charSequence6;
        CharSequence charSequence7;
        CharSequence charSequence8;
        CharSequence charSequence9;
        CharSequence charSequence10;
        switch (this.type) {
            // Pin pad role: all the checks below run on every key tap before the key itself is
            // identified.
            case 0:
                LockActivity lockActivity = this.target;
                int classInit = LockActivity.INITIAL_INT;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                // While a countdown is running every pin pad tap is dropped, including removal.
                if (!lockActivity.isCountingDown) {
                    // While setting or confirming a code, only removal is allowed once four digits are entered
                    if (lockActivity.passwordChange || lockActivity.fromSetting || lockActivity.pinChange || lockActivity.forgotPassword) {
                        boolean codeComplete = false;
                        LockActivityBinding lockActivityBinding = lockActivity.pinLayoutBinding;
                        PFCodeView codeView;
                        // A missing binding or code view counts as not complete, so the gate below
                        // never blocks in that case.
                        if (lockActivityBinding != null && (codeView = lockActivityBinding.codeView) != null && codeView.getInputCodeLength() == 4) {
                            codeComplete = true;
                        }
                        // Example: while confirming a new pin with 1234 entered, tapping 5 returns
                        // here, but tapping remove carries on.
                        if (codeComplete && view.getId() != R.id.keyRemove) {
                            return;
                        }
                    }
                    // The error check and the length check below each re-read pinLayoutBinding and
                    // tolerate it being null.
                    boolean hasError = false;
                    LockActivityBinding lockActivityBinding2 = lockActivity.pinLayoutBinding;
                    PFCodeView codeView2;
                    if (lockActivityBinding2 != null && (codeView2 = lockActivityBinding2.codeView) != null) {
                        // getErrorState returns a Boolean; comparing it with TRUE treats null the
                        // same as false.
                        hasError = Intrinsics.areEqual(codeView2.getErrorState(), Boolean.TRUE);
                    }
                    if (hasError) {
                        // Messages queued on delayHandler are dropped so none of them runs after
                        // this tap has changed the input.
                        lockActivity.delayHandler.removeCallbacksAndMessages(null);
                    }
                    boolean clearInput = false;
                    LockActivityBinding lockActivityBinding3 = lockActivity.pinLayoutBinding;
                    PFCodeView codeView3;
                    // Four digits can reach this point only outside the setup modes, or inside
                    // them when the key is remove.
                    if (lockActivityBinding3 != null && (codeView3 = lockActivityBinding3.codeView) != null && codeView3.getInputCodeLength() == 4) {
                        clearInput = true;
                    }
                    // A full code was already entered: reset the input and its error state
                    if (clearInput) {
                        // Example in normal unlock mode: 1234 was rejected and is still shown;
                        // tapping 5 empties and hides the error text, clears the code and switches
                        // error styling off, and the switch below then enters 5 as the first digit
                        // of a new code.
                        LockActivityBinding lockActivityBinding4 = lockActivity.pinLayoutBinding;
                        TextView textView = lockActivityBinding4 != null ? lockActivityBinding4.errorText : null;
                        if (textView != null) {
                            textView.setText("");
                        }
                        LockActivityBinding lockActivityBinding5 = lockActivity.pinLayoutBinding;
                        if (lockActivityBinding5 != null) {
                            PFCodeView codeView4 = lockActivityBinding5.codeView;
                            if (codeView4 != null) {
                                codeView4.clear();
                            }
                        }
                        LockActivityBinding lockActivityBinding6 = lockActivity.pinLayoutBinding;
                        TextView textView2 = lockActivityBinding6 != null ? lockActivityBinding6.errorText : null;
                        if (textView2 != null) {
                            textView2.setVisibility(View.GONE);
                        }
                        LockActivityBinding lockActivityBinding7 = lockActivity.pinLayoutBinding;
                        if (lockActivityBinding7 != null) {
                            PFCodeView codeView5 = lockActivityBinding7.codeView;
                            if (codeView5 != null) {
                                // FALSE switches the code views out of their error look, matching
                                // the hidden error text.
                                codeView5.setUpErrorCodeViews(Boolean.FALSE);
                            }
                        }
                    }
                    // Keys are told apart by view id; ids not listed fall to default and do
                    // nothing.
                    switch (view.getId()) {
                        case R.id.key0:
                            LockActivityBinding lockActivityBinding8 = lockActivity.pinLayoutBinding;
                            Button button = lockActivityBinding8 != null ? lockActivityBinding8.key0 : null;
                            if (button != null) {
                                // The digit passed on is the button's label text, not a value tied
                                // to the id, so the label decides what is entered.
                                charSequence = button.getText();
                            } else {
                                // With no binding or key button the null becomes the text "null"
                                // through String.valueOf, and that is what onDigitEntered
                                // receives.
                                charSequence = null;
                            }
                            // onDigitEntered gets one string per tap; key1 to key9 below follow
                            // the same steps with their own buttons.
                            lockActivity.onDigitEntered(String.valueOf(charSequence));
                            return;
                        case R.id.key1:
                            LockActivityBinding lockActivityBinding9 = lockActivity.pinLayoutBinding;
                            Button button2 = lockActivityBinding9 != null ? lockActivityBinding9.key1 : null;
                            if (button2 != null) {
                                charSequence2 = button2.getText();
                            } else {
                                charSequence2 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence2));
                            return;
                        case R.id.key2:
                            LockActivityBinding lockActivityBinding10 = lockActivity.pinLayoutBinding;
                            Button button3 = lockActivityBinding10 != null ? lockActivityBinding10.key2 : null;
                            if (button3 != null) {
                                charSequence3 = button3.getText();
                            } else {
                                charSequence3 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence3));
                            return;
                        case R.id.key3:
                            LockActivityBinding lockActivityBinding11 = lockActivity.pinLayoutBinding;
                            Button button4 = lockActivityBinding11 != null ? lockActivityBinding11.key3 : null;
                            if (button4 != null) {
                                charSequence4 = button4.getText();
                            } else {
                                charSequence4 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence4));
                            return;
                        case R.id.key4:
                            LockActivityBinding lockActivityBinding12 = lockActivity.pinLayoutBinding;
                            Button button5 = lockActivityBinding12 != null ? lockActivityBinding12.key4 : null;
                            if (button5 != null) {
                                charSequence5 = button5.getText();
                            } else {
                                charSequence5 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence5));
                            return;
                        case R.id.key5:
                            LockActivityBinding lockActivityBinding13 = lockActivity.pinLayoutBinding;
                            Button button6 = lockActivityBinding13 != null ? lockActivityBinding13.key5 : null;
                            if (button6 != null) {
                                charSequence6 = button6.getText();
                            } else {
                                charSequence6 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence6));
                            return;
                        case R.id.key6:
                            LockActivityBinding lockActivityBinding14 = lockActivity.pinLayoutBinding;
                            Button button7 = lockActivityBinding14 != null ? lockActivityBinding14.key6 : null;
                            if (button7 != null) {
                                charSequence7 = button7.getText();
                            } else {
                                charSequence7 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence7));
                            return;
                        case R.id.key7:
                            LockActivityBinding lockActivityBinding15 = lockActivity.pinLayoutBinding;
                            Button button8 = lockActivityBinding15 != null ? lockActivityBinding15.key7 : null;
                            if (button8 != null) {
                                charSequence8 = button8.getText();
                            } else {
                                charSequence8 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence8));
                            return;
                        case R.id.key8:
                            LockActivityBinding lockActivityBinding16 = lockActivity.pinLayoutBinding;
                            Button button9 = lockActivityBinding16 != null ? lockActivityBinding16.key8 : null;
                            if (button9 != null) {
                                charSequence9 = button9.getText();
                            } else {
                                charSequence9 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence9));
                            return;
                        case R.id.key9:
                            LockActivityBinding lockActivityBinding17 = lockActivity.pinLayoutBinding;
                            Button button10 = lockActivityBinding17 != null ? lockActivityBinding17.key9 : null;
                            if (button10 != null) {
                                charSequence10 = button10.getText();
                            } else {
                                charSequence10 = null;
                            }
                            lockActivity.onDigitEntered(String.valueOf(charSequence10));
                            return;
                        // With four digits in a setup mode the reset above has already cleared the
                        // code, so this removal follows a full clear.
                        case R.id.keyRemove:
                            LockActivityBinding lockActivityBinding18 = lockActivity.pinLayoutBinding;
                            if (lockActivityBinding18 != null) {
                                PFCodeView codeView6 = lockActivityBinding18.codeView;
                                if (codeView6 != null) {
                                    // Removal goes straight to the code view rather than through
                                    // onDigitEntered.
                                    codeView6.removeDigit();
                                }
                            }
                            // The haptic runs even when the binding or code view is missing and
                            // nothing was removed.
                            lockActivity.performPinHaptic();
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                LockActivity lockActivity2 = this.target;
                int classInit2 = LockActivity.INITIAL_INT;
                Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
                // patternStepCount holds the current step: 2 moves back to 1 and 1 moves back to
                // 0, restyling the two indicators involved; any other value is left unchanged.
                int stepCount = lockActivity2.patternStepCount;
                if (stepCount == 1) {
                    // The count is lowered before any view is touched, so if binding is unset the
                    // throw below leaves the count already at 0.
                    lockActivity2.patternStepCount = 0;
                    // Unlike pinLayoutBinding, which is null-checked softly, a missing binding
                    // throws an uninitialized-property exception.
                    ActivityLockBinding activityLockBinding19 = lockActivity2.binding;
                    if (activityLockBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Going back to the first step: stepOne gets the filled circle and purple
                    // text, while stepTwo, the step being left, returns to grey text and the
                    // outline circle.
                    activityLockBinding19.stepOne.setBackground(androidx.core.content.ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select_filled));
                    ActivityLockBinding activityLockBinding20 = lockActivity2.binding;
                    if (activityLockBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding20.stepOne.setTextColor(androidx.core.content.ContextCompat.getColor(lockActivity2, R.color.purple_500_night));
                    ActivityLockBinding activityLockBinding21 = lockActivity2.binding;
                    if (activityLockBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding21.stepTwo.setTextColor(androidx.core.content.ContextCompat.getColor(lockActivity2, R.color.light_grey_text));
                    ActivityLockBinding activityLockBinding22 = lockActivity2.binding;
                    if (activityLockBinding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding22.stepTwo.setBackground(androidx.core.content.ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select));
                    // stepChanged is raised before updatePatternStep in all three branches, so the
                    // update always sees the flag set.
                    lockActivity2.stepChanged = true;
                    lockActivity2.updatePatternStep();
                    return;
                } else if (stepCount != 2) {
                    lockActivity2.stepChanged = true;
                    lockActivity2.updatePatternStep();
                    return;
                } else {
                    // Example: from step 2 the count becomes 1, stepTwo takes the current-step
                    // look and stepThree is dimmed back to its idle look.
                    lockActivity2.patternStepCount = 1;
                    ActivityLockBinding activityLockBinding23 = lockActivity2.binding;
                    if (activityLockBinding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // stepTwo gets the filled circle and purple text, the same styling stepOne
                    // receives in the branch above.
                    activityLockBinding23.stepTwo.setBackground(androidx.core.content.ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select_filled));
                    ActivityLockBinding activityLockBinding24 = lockActivity2.binding;
                    if (activityLockBinding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding24.stepTwo.setTextColor(androidx.core.content.ContextCompat.getColor(lockActivity2, R.color.purple_500_night));
                    ActivityLockBinding activityLockBinding25 = lockActivity2.binding;
                    if (activityLockBinding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // stepThree, the step being left, goes back to grey text and the outline
                    // circle.
                    activityLockBinding25.stepThree.setTextColor(androidx.core.content.ContextCompat.getColor(lockActivity2, R.color.light_grey_text));
                    ActivityLockBinding activityLockBinding26 = lockActivity2.binding;
                    if (activityLockBinding26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLockBinding26.stepThree.setBackground(androidx.core.content.ContextCompat.getDrawable(lockActivity2, R.drawable.ic_circle_select));
                    lockActivity2.stepChanged = true;
                    lockActivity2.updatePatternStep();
                    return;
                }
        }
    }

    /**
     * Activity whose fields every branch reads and writes; set once in the constructor.
     */
    public final LockActivity target;
}
