package applock.applocker.lockapp.password.locker.ui.custom

import android.content.Context
import android.view.KeyEvent
import android.widget.FrameLayout
import app.locker.utils.LockOverlayListener

/** Root of the lock window: Back on the lock leaves to the home screen. */
abstract class LockWindowLayout(context: Context) : FrameLayout(context), LockOverlayListener {
    var isSystemLock = false

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) goHome()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        var currentLayout: LockWindowLayout? = null
    }
}
