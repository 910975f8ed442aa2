package applock.applocker.lockapp.password.locker

import android.os.Looper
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

/** Lets the database threads and the main looper run for a while. */
fun settle() = repeat(10) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
