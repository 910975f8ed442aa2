/*
 * Resets the lock overlay's error state when posted, with kind choosing how much is reset.
 */
package app.ui.clicks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ResetRunnable implements Runnable {
    public final int kind;
    public final LockOverlayWindow owner;

    public ResetRunnable(LockOverlayWindow overlay, int kind) {
        this.kind = kind;
        this.owner = overlay;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 also drops the fingerprint icon's tint and clears the typed digits, so the
            // overlay returns to a blank code.
            case 0: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.lockBinding.errorText.setVisibility(View.GONE);
                overlay.lockBinding.ivFingerprint.setImageTintList(null);
                overlay.lockBinding.codeView.clear();
                return;
            }
            // Any other kind only hides the error text, keeping the typed digits and the tint.
            default: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.lockBinding.errorText.setVisibility(View.GONE);
                return;
            }
        }
    }
}
