package viewmodel

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The app's one logger: analytics events, error reports and debug logs all go to android.util.Log.
 */
open class Logger(private val tag: String = "AppLocker") {

    fun log(message: String, vararg args: Any?) {
        Log.d(tag, if (args.isEmpty()) message else String.format(message, *args))
    }

    companion object : Logger() {
        /** An interstitial (full-screen) ad is on screen. */
        var isFullScreenAdShowing = false

        fun tag(tag: String) = Logger(tag)

        fun forTag(tag: String) = Logger(tag)

        fun logEvent(context: Context, event: String) {
            Log.d("Analytics", event)
        }

        fun logScreen(context: Context, screen: String) {
            Log.d("Analytics", "screen $screen")
        }

        /** Sets [view]'s text colour to [colorRes] once there is a context. */
        fun applyTextColor(context: Context?, themedContext: Context?, colorRes: Int, view: TextView) {
            (themedContext ?: context)?.let { view.setTextColor(ContextCompat.getColor(it, colorRes)) }
        }

        fun logError(e: Throwable, tag: String) {
            Log.e(tag, e.message, e)
        }

        fun logError(e: Throwable, message: StringBuilder, tag: String) {
            Log.e(tag, message.append(e.message).toString(), e)
        }

        fun logException(e: Throwable, tag: String) = logError(e, tag)

        fun error(e: Throwable, tag: String) = logError(e, tag)

        fun log(e: Throwable, message: String) {
            Log.e("AppLocker", message, e)
        }

        fun log(e: Throwable, message: String, tag: String) {
            Log.e(tag, message, e)
        }
    }
}
