/*
 * Recreates the given activity on the main thread two seconds after being invoked with any error
 * or null.
 */
package app.media.ui

import android.os.Handler
import android.os.Looper
import com.media.gallery.ui.activities.MediaActivity

class RestartAfterErrorAction(private val activity: MediaActivity) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        Handler(Looper.getMainLooper()).postDelayed({
            activity.recreate()
        }, 2000)
    }
}
