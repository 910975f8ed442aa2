package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.itsxtt.patternlock.PatternLockView;

// View binding of layout/lock_pattern.xml (LockActivity's pattern pad), bound by ViewInflater
public final class LockPatternViewHolder implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout counterLayout;
    public final AppCompatButton ivReset;
    public final PatternLockView patternLockView;
    public final TextView tvPatternHint;
    public final TextView tvForgotPattern;

    public LockPatternViewHolder(ConstraintLayout rootView, LinearLayout counterLayout, AppCompatButton ivReset,
            PatternLockView patternLockView, TextView tvPatternHint, TextView tvForgotPattern) {
        this.rootView = rootView;
        this.counterLayout = counterLayout;
        this.ivReset = ivReset;
        this.patternLockView = patternLockView;
        this.tvPatternHint = tvPatternHint;
        this.tvForgotPattern = tvForgotPattern;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
