/*
 * Handles the exit button on the lock screen, and ignores the click while a countdown is running.
 * Otherwise it may send the user to the home screen first, then always finishes the lock activity.
 * If the lock came from the clear-data screen, it also finishes every activity the app tracks.
 */
package app.lock.listeners;

import android.view.View;

import applock.applocker.lockapp.password.locker.App;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;

import java.util.Objects;

public final class LockExitListener implements View.OnClickListener {

    public final LockActivity activity;

    /**
     * Set by the creator; when true, every exit that gets past the countdown check goes home
     * before finishing.
     */
    public final boolean needsReset;

    public LockExitListener(LockActivity activity, boolean needsReset) {
        this.activity = activity;
        this.needsReset = needsReset;
    }

    @Override
    public final void onClick(View view) {
        LockActivity activity = this.activity;
        boolean needsReset = this.needsReset;
        if (!activity.isCountingDown) {
            if (needsReset) {
                activity.goToHome();
            }
            // A forgot-password exit whose locked target is this app itself also goes home. When
            // needsReset is true as well, goToHome runs twice.
            if (activity.forgotPassword && Objects.equals(activity.targetPackage, activity.getPackageName())) {
                activity.goToHome();
            }
            activity.finish();
            // leaving the lock that guards the clear-data screen (the manageSpaceActivity) closes that screen too
            if (activity.fromClearData) {
                ((App) activity.getApplication()).finishAllActivities();
            }
        }
    }
}
