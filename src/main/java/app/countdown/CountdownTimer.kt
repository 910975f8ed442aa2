package app.countdown

import android.os.Handler
import kotlin.jvm.internal.Ref

/**
 * Android timer class
 */
class CountdownTimer(var onTick: (seconds: Long) -> Unit, var onFinish: () -> Unit) {
    val handler = Handler()
    var tickRunnable: Runnable? = null

    /** Ticks every second from [millis] / 1000 down to 1, then finishes. */
    fun start(millis: Long) {
        cancelTimer()
        tickRunnable = CountdownTicker(Ref.LongRef().apply { element = millis }, this, 1000L)
        handler.post(tickRunnable!!)
    }

    fun cancelTimer() {
        tickRunnable?.let { handler.removeCallbacks(it) }
    }
}
