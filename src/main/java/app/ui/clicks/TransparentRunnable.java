/*
 * Runs one of three follow-up actions for the lock overlay, chosen by kind: opening
 * TransparentActivity, clearing the fingerprint error look, or fully resetting the PIN error
 * state.
 */
package app.ui.clicks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import applock.applocker.lockapp.password.locker.ui.activities.TransparentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TransparentRunnable implements Runnable {
    public final int kind;
    public final LockOverlayWindow owner;

    public TransparentRunnable(LockOverlayWindow overlay, int kind) {
        this.kind = kind;
        this.owner = overlay;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // The activity is started from the overlay's context with a fixed set of intent
                // flags, then logged at error level under the TransparentActivity tag.
                Intent activityIntent = new Intent(overlay.context, TransparentActivity.class);
                activityIntent.setFlags(276889600);
                overlay.context.startActivity(activityIntent);
                Log.e("TransparentActivity", "TransparentActivity Started");
                return;
            }
            // Hides the error text and removes the fingerprint tint but leaves the typed digits in
            // place.
            case 1: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.lockBinding.errorText.setVisibility(View.GONE);
                overlay.lockBinding.ivFingerprint.setImageTintList(null);
                return;
            }
            default: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.lockBinding.errorText.setVisibility(View.GONE);
                // The text is emptied as well as hidden, so a later show starts blank, and
                // setUpErrorCodeViews is passed FALSE after the digits are cleared.
                overlay.lockBinding.errorText.setText("");
                overlay.lockBinding.codeView.clear();
                overlay.lockBinding.codeView.setUpErrorCodeViews(Boolean.FALSE);
                return;
            }
        }
    }
}
