package vault;

import android.content.Context;
import android.media.MediaScannerConnection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's media scanner reports each scanned path back (Robolectric's default scanner never calls back). */
@Implements(MediaScannerConnection.class)
public class MediaScanCallbackShadow {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null || callback == null) return;
        for (String path : paths) callback.onScanCompleted(path, null);
    }
}
