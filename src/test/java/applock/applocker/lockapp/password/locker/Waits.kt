package applock.applocker.lockapp.password.locker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.itsxtt.patternlock.PatternLockView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Polls the main looper (and lets the database threads run) until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
    assertTrue("timed out", done())
}

/** Draws the [dots] (0..8, row by row) on a 300 px pattern view, 100 px apart. */
fun PatternLockView.draw(vararg dots: Int) {
    layout(0, 0, 300, 300)
    val time = SystemClock.uptimeMillis()
    dots.forEachIndexed { i, dot ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, dot % 3 * 100 + 50f, dot / 3 * 100 + 50f, 0))
    }
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
}

/** Lets the database threads and the main looper run for a while. */
fun settle() = repeat(10) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
