/*
 * Reports a finished cache clear with a short toast, then writes the given size into the
 * activity's cache size label.
 */
package app.lock.listeners

import android.widget.Toast
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity

class CacheClearedJob(
    private val activity: FullScreenActivity,
    private val cacheSize: Long
) {
    fun invokeSuspend() {
        Toast.makeText(activity, activity.getString(R.string.cache_cleared_successfully),
            Toast.LENGTH_SHORT).show()
        // The size is shown as a bare number with no unit.
        activity.binding.cacheSizeText.text = cacheSize.toString()
    }
}
