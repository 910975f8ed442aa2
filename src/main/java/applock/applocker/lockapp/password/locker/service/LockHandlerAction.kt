/*
 * Applies a lock request to the service's overlay. For the Play Store package, an active overlay
 * showing any other package is closed first. After that, an active overlay only reloads its icon
 * for the target, while an inactive or closed one is shown with the package, lock type, target and
 * mode.
 */
package applock.applocker.lockapp.password.locker.service

import android.content.Context
import android.util.Log

import app.ui.clicks.LockOverlayWindow

class LockHandlerAction(private val packageName: String, private val service: LockService,
                        private val target: Any?,
                        private val lockType: String, private val mode: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        try {
            if (packageName == "com.android.vending") {
                if (service.lockOverlay != null &&
                    LockOverlayWindow.isActive &&
                    service.lockOverlay?.currentPackage
                    != "com.android.vending"
                ) {
                    service.lockOverlay?.closeWindow()
                }
            }
            if (service.lockOverlay != null && LockOverlayWindow.isActive) {
                // The shared flag is reset only when an active overlay is reused, and the show
                // path leaves it untouched.
                LockService.isOverlayShown = false
                service.lockOverlay?.loadAppIcon(target, service.isRecentsOverlay)
            } else {
                service.lockOverlay?.showWindow(packageName,
                    service.isRecentsOverlay, lockType, target, mode)
            }
        } catch (e: Exception) {
            // A failure in any overlay call is logged and dropped, so the caller never sees it.
            Log.e(service.tag, "mHandler error : " + e.message)
        }
    }
}
