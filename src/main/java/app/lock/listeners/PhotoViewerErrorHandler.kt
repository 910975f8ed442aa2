/*
 * On any error, null included, the photo viewer still schedules its hide step and ignores the
 * error itself.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

class PhotoViewerErrorHandler(private val activity: PhotoViewerActivity) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        activity.scheduleHide()
    }
}
