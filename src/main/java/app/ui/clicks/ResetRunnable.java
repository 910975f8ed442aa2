package app.ui.clicks;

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
            case 0: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.binding.tvError.setVisibility(8);
                overlay.binding.ivFingerprint.setImageTintList(null);
                overlay.binding.pinView.clear();
                return;
            }
            default: {
                LockOverlayWindow overlay = owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.binding.tvError.setVisibility(8);
                return;
            }
        }
    }
}
