/*
 * Binds the views of the lock window's numeric keypad once its ViewStub inflates, and stores the
 * resulting KeypadBinding on the owning overlay. Each required child is looked up by id in a fixed
 * order: four row layouts, ten digit keys, the back icon, the keyboard layout, the remove icon and
 * a spacer view. The first lookup that returns null stops the chain, and its id is turned into a
 * NullPointerException message, so the binding is stored only when every view exists.
 */
package app.ui.clicks;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import applock.applocker.lockapp.password.locker.R;

import databinding.KeypadBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Registered as the keypad stub's inflate listener; it holds no state beyond the overlay it writes
 * into.
 */
public final class KeypadInflater implements ViewStub.OnInflateListener {
    /**
     * The overlay whose keypadBinding field is set when inflation succeeds.
     */
    public final LockOverlayWindow owner;

    public KeypadInflater(LockOverlayWindow overlay) {
        this.owner = overlay;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View inflated) {
        LockOverlayWindow overlay = owner;
        // Throws NullPointerException naming the owner if it is null, before any view lookup.
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        // Id of the first view that could not be found
        int missingId;
        // The nesting follows the lookup order: a child is searched only when every earlier one
        // was found, so a layout missing both in1 and key5 reports in1.
        LinearLayout in = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in);
        if (in != null) {
            LinearLayout in1 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in1);
            if (in1 != null) {
                LinearLayout in2 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in2);
                if (in2 != null) {
                    LinearLayout in3 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in3);
                    if (in3 != null) {
                        // Digit keys are checked from key0 to key9, and each is cast to
                        // AppCompatButton, so a view with the right id but another type throws
                        // ClassCastException here rather than the missing-view error.
                        AppCompatButton key0 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key0);
                        if (key0 != null) {
                            AppCompatButton key1 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key1);
                            if (key1 != null) {
                                AppCompatButton key2 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key2);
                                if (key2 != null) {
                                    AppCompatButton key3 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key3);
                                    if (key3 != null) {
                                        AppCompatButton key4 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key4);
                                        if (key4 != null) {
                                            AppCompatButton key5 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key5);
                                            if (key5 != null) {
                                                AppCompatButton key6 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key6);
                                                if (key6 != null) {
                                                    AppCompatButton key7 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key7);
                                                    if (key7 != null) {
                                                        AppCompatButton key8 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key8);
                                                        if (key8 != null) {
                                                            AppCompatButton key9 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key9);
                                                            if (key9 != null) {
                                                                // keyBack and keyRemove are read as ImageView, not
                                                                // buttons, while keyBoardLayout between them is a
                                                                // LinearLayout.
                                                                ImageView keyBack = (ImageView) ViewBindings.findChildViewById(inflated, R.id.keyBack);
                                                                if (keyBack != null) {
                                                                    LinearLayout keyBoardLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.keyBoardLayout);
                                                                    if (keyBoardLayout != null) {
                                                                        ImageView keyRemove = (ImageView) ViewBindings.findChildViewById(inflated, R.id.keyRemove);
                                                                        if (keyRemove != null) {
                                                                            // This cast runs only after all preceding children
                                                                            // are found, so a root of the wrong type surfaces
                                                                            // late, as a ClassCastException.
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                                                                            // Looked up as a plain View with no cast, so a view
                                                                            // of any type with this id satisfies the check.
                                                                            View keypadSpacer = ViewBindings.findChildViewById(inflated, R.id.transparentLay);
                                                                            if (keypadSpacer != null) {
                                                                                // The same root is passed twice, once as the binding
                                                                                // root and once for a second ConstraintLayout slot;
                                                                                // returning here skips the error path below.
                                                                                overlay.keypadBinding = new KeypadBinding(constraintLayout, in, in1, in2, in3, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyBack, keyBoardLayout, keyRemove, constraintLayout, keypadSpacer);
                                                                                return;
                                                                            }
                                                                            // Each else branch records the id of the lookup that
                                                                            // failed at its own level, so exactly one id reaches
                                                                            // the error below.
                                                                            missingId = R.id.transparentLay;
                                                                        } else {
                                                                            missingId = R.id.keyRemove;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.keyBoardLayout;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.keyBack;
                                                                }
                                                            } else {
                                                                missingId = R.id.key9;
                                                            }
                                                        } else {
                                                            missingId = R.id.key8;
                                                        }
                                                    } else {
                                                        missingId = R.id.key7;
                                                    }
                                                } else {
                                                    missingId = R.id.key6;
                                                }
                                            } else {
                                                missingId = R.id.key5;
                                            }
                                        } else {
                                            missingId = R.id.key4;
                                        }
                                    } else {
                                        missingId = R.id.key3;
                                    }
                                } else {
                                    missingId = R.id.key2;
                                }
                            } else {
                                missingId = R.id.key1;
                            }
                        } else {
                            missingId = R.id.key0;
                        }
                    } else {
                        missingId = R.id.in3;
                    }
                } else {
                    missingId = R.id.in2;
                }
            } else {
                missingId = R.id.in1;
            }
        } else {
            missingId = R.id.in;
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/entry, so the message names the view rather than giving a raw number; it
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String resourceName = inflated.getResources().getResourceName(missingId);
        // When any child is missing, handling ends with this exception, and keypadBinding keeps
        // whatever value it had before.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
