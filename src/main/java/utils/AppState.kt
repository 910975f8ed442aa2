package utils

import app.locker.utils.Utils

/** State the lock service shares with the screens. */
object AppState {
    /** The own app's lock screen is to be shown over the next LockActivity detected. */
    var showOwnLock = false
    /** SearchActivity was opened from within the app: don't lock it. */
    var isSearchOpened = false
    var onStopTimer: (() -> Unit)? = null
    var onHideOverlay: (() -> Unit)? = null
    // Utils' launcher-icon and lock-out-timer hooks, named for what the lock service sets them to do
    var onUpdateNotification: (() -> Unit?)? get() = Utils.onLauncherIconChanged; set(value) { Utils.onLauncherIconChanged = value }
    var onStartTimer: (() -> Unit?)? get() = Utils.onStartAction; set(value) { Utils.onStartAction = value }
}
