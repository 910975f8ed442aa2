/*
 * Logs when Android's media scanner finishes a file. The two shared instances differ only in kind.
 * Kind 0 logs the path and resulting URI under the ExternalStorage tag. Any other kind logs just
 * the path under the VaultActivity tag.
 */
package app.lock.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Shared instance for external storage scans; logs both the path and the URI.
     */
    public static final MediaScanListener2 externalStorageScanner = new MediaScanListener2(0);

    /**
     * Shared instance for vault scans; logs only the path.
     */
    public static final MediaScanListener2 vaultScanner = new MediaScanListener2(1);

    /**
     * Picks the log tag and detail; only 0 differs from the default.
     */
    public final int kind;

    public MediaScanListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0:
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
                return;
            default:
                Log.i("VaultActivity", "Scanned " + path + ":");
                return;
        }
    }
}
