/*
 * Holds two UI actions for the lock screen. Action 0 restores the app icon's normal look by
 * removing its tint and hiding its overlay, but only while the screen is active. Any other action
 * resets the pattern hint to its default white text, doing nothing if the pattern layout is
 * missing.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;

import databinding.LockPatternViewHolder;

public final class LockActivityStatusRunnable implements Runnable {
    public final int action;
    public final LockActivity activity;

    public LockActivityStatusRunnable(LockActivity lockActivity, int action) {
        this.action = action;
        this.activity = lockActivity;
    }

    @Override
    public final void run() {
        TextView textView = null;
        LockActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The guard keeps a late run from changing views of an inactive screen.
                if (activity.isActive) {
                    // A null tint list removes any tint, so the icon shows in its own colors.
                    activity.binding.iconLayout.ivIcon.setImageTintList(null);
                    activity.binding.iconLayout.overlay.setVisibility(View.GONE);
                }
                return;
            default:
                // A null pattern binding skips both the color and the text reset.
                LockPatternViewHolder lockPatternViewHolder = activity.patternLayoutBinding;
                if (lockPatternViewHolder != null) {
                    TextView hintText = lockPatternViewHolder.tvPatternHint;
                    if (hintText != null) {
                        // The color is set before the text, and both come from resources, so the
                        // hint returns to its default state.
                        hintText.setTextColor(ContextCompat.getColor(activity, R.color.white_uc));
                    }
                }
                LockPatternViewHolder lockPatternViewHolder2 = activity.patternLayoutBinding;
                if (lockPatternViewHolder2 != null) {
                    textView = lockPatternViewHolder2.tvPatternHint;
                }
                if (textView != null) {
                    textView.setText(activity.getString(R.string.connect_at_least_4_dots));
                    return;
                }
                return;
        }
    }
}
