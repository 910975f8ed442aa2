package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

// View binding of layout/lock_keypad.xml (LockActivity's PIN keypad), bound by LockKeypadInflateListener
public final class LockActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton btnNext;
    public final LinearLayout counterLayout;
    public final AppCompatButton key0;
    public final AppCompatButton key1;
    public final AppCompatButton key2;
    public final AppCompatButton key3;
    public final AppCompatButton key4;
    public final AppCompatButton key5;
    public final AppCompatButton key6;
    public final AppCompatButton key7;
    public final AppCompatButton key8;
    public final AppCompatButton key9;
    public final ImageView keyBack;
    public final ConstraintLayout keyBoardLayout;
    public final ImageView keyRemove;
    public final PFCodeView pinView;
    public final View transparentLay;
    public final TextView deleteText;
    public final TextView tvError;
    public final TextView tvForgotPin;
    public final PFCodeView codeView;
    public final TextView errorText, tvPinError;
    public final AppCompatButton nextButton, okButton;
    public final TextView forgotTextView;

    public LockActivityBinding(ConstraintLayout rootView, AppCompatButton btnNext, LinearLayout counterLayout,
            AppCompatButton key0, AppCompatButton key1, AppCompatButton key2, AppCompatButton key3, AppCompatButton key4,
            AppCompatButton key5, AppCompatButton key6, AppCompatButton key7, AppCompatButton key8, AppCompatButton key9,
            ImageView keyBack, ConstraintLayout keyBoardLayout, ImageView keyRemove, PFCodeView pinView, View transparentLay,
            TextView tvClear, TextView tvError, TextView tvForgotPin) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.counterLayout = counterLayout;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyBack = keyBack;
        this.keyBoardLayout = keyBoardLayout;
        this.keyRemove = keyRemove;
        this.pinView = pinView;
        this.transparentLay = transparentLay;
        this.deleteText = tvClear;
        this.tvError = tvError;
        this.tvForgotPin = tvForgotPin;
        this.codeView = pinView;
        this.errorText = this.tvPinError = tvError;
        this.nextButton = this.okButton = btnNext;
        this.forgotTextView = tvForgotPin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
