package app.locker.utils

interface LockOverlayListener {
    fun onRelock()
    fun goHome()
}
