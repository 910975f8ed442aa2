/*
 * Appends each message to the caller's buffer, then logs everything accumulated so far as an
 * error.
 */
package app.ui.clicks;

import android.util.Log;

public final class LogHelper {
    public static void appendAndLog(StringBuilder sb, String message, String tag) {
        sb.append(message);
        Log.e(tag, sb.toString());
    }
}
