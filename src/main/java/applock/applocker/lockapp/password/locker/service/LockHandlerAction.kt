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
                if (service.lockWindow != null &&
                    LockOverlayWindow.isActive &&
                    service.lockOverlay?.currentPackage
                    != "com.android.vending"
                ) {
                    service.lockWindow?.closeWindow()
                }
            }
            if (service.lockWindow != null && LockOverlayWindow.isActive) {
                LockService.isOverlayShown = false
                service.lockWindow?.loadAppIcon(target, service.newAppFlag)
            } else {
                service.lockWindow?.showWindow(packageName,
                    service.newAppFlag, lockType, target, mode)
            }
        } catch (e: Exception) {
            Log.e(service.tag, "mHandler error : " + e.message)
        }
    }
}
