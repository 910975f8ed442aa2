/*
 * Shared scan-completion callback for MediaScannerConnection that only logs the scanned path under
 * the VaultActivity tag; INSTANCE and listener refer to the same single object.
 */
package app.lock.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();
    public static final MediaScanListener listener = INSTANCE;

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("VaultActivity", "Scanned " + path + ":");
    }
}
