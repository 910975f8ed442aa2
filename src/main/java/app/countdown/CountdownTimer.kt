package app.countdown

import android.os.Handler

/**
 * Android timer class
 */
class CountdownTimer(var onTick: (seconds: Long) -> Unit, var onFinish: () -> Unit) {
    val handler = Handler()
    var tickRunnable: Runnable? = null
}
