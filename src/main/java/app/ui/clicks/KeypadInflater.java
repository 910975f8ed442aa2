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

public final class KeypadInflater implements ViewStub.OnInflateListener {
    public final LockOverlayWindow owner;

    public KeypadInflater(LockOverlayWindow overlay) {
        this.owner = overlay;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        LockOverlayWindow overlay = owner;
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        View inflated = view;
        // Id of the first view that could not be found
        int i;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in1);
            if (linearLayout2 != null) {
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in2);
                if (linearLayout3 != null) {
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.in3);
                    if (linearLayout4 != null) {
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key0);
                        if (appCompatButton != null) {
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key1);
                            if (appCompatButton2 != null) {
                                AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key2);
                                if (appCompatButton3 != null) {
                                    AppCompatButton appCompatButton4 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key3);
                                    if (appCompatButton4 != null) {
                                        AppCompatButton appCompatButton5 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key4);
                                        if (appCompatButton5 != null) {
                                            AppCompatButton appCompatButton6 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key5);
                                            if (appCompatButton6 != null) {
                                                AppCompatButton appCompatButton7 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key6);
                                                if (appCompatButton7 != null) {
                                                    AppCompatButton appCompatButton8 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key7);
                                                    if (appCompatButton8 != null) {
                                                        AppCompatButton appCompatButton9 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key8);
                                                        if (appCompatButton9 != null) {
                                                            AppCompatButton appCompatButton10 = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.key9);
                                                            if (appCompatButton10 != null) {
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.keyBack);
                                                                if (imageView != null) {
                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.keyBoardLayout);
                                                                    if (linearLayout5 != null) {
                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.keyRemove);
                                                                        if (imageView2 != null) {
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                                                                            View transparentView = ViewBindings.findChildViewById(inflated, R.id.transparentLay);
                                                                            if (transparentView != null) {
                                                                                overlay.keypadBinding = new KeypadBinding(constraintLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, appCompatButton5, appCompatButton6, appCompatButton7, appCompatButton8, appCompatButton9, appCompatButton10, imageView, linearLayout5, imageView2, constraintLayout, transparentView);
                                                                                return;
                                                                            }
                                                                            i = R.id.transparentLay;
                                                                        } else {
                                                                            i = R.id.keyRemove;
                                                                        }
                                                                    } else {
                                                                        i = R.id.keyBoardLayout;
                                                                    }
                                                                } else {
                                                                    i = R.id.keyBack;
                                                                }
                                                            } else {
                                                                i = R.id.key9;
                                                            }
                                                        } else {
                                                            i = R.id.key8;
                                                        }
                                                    } else {
                                                        i = R.id.key7;
                                                    }
                                                } else {
                                                    i = R.id.key6;
                                                }
                                            } else {
                                                i = R.id.key5;
                                            }
                                        } else {
                                            i = R.id.key4;
                                        }
                                    } else {
                                        i = R.id.key3;
                                    }
                                } else {
                                    i = R.id.key2;
                                }
                            } else {
                                i = R.id.key1;
                            }
                        } else {
                            i = R.id.key0;
                        }
                    } else {
                        i = R.id.in3;
                    }
                } else {
                    i = R.id.in2;
                }
            } else {
                i = R.id.in1;
            }
        } else {
            i = R.id.in;
        }
        String resourceName = inflated.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
