/*
 * Adapts PhotoViewerActivity.scheduleHide to a function that takes an optional Throwable.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

class PhotoViewerRefreshLambda(private val activity: PhotoViewerActivity) : Function1<Throwable?, Unit> {
    /**
     * The cause is ignored, so scheduleHide runs the same way whether it is null or not.
     */
    override fun invoke(cause: Throwable?) {
        activity.scheduleHide()
    }
}
