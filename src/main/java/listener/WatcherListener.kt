package listener

import applock.applocker.lockapp.password.locker.service.LockService

/** The recents screen is System UI: the service locks it under its recents class name. */
class WatcherListener(private val service: LockService) {
    fun onRecentApps() {
        service.onAppDetected("com.android.systemui", "com.gamemalt.applocker.RecentsActivity.PKG")
    }
}
