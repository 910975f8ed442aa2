package applock.applocker.lockapp.password.locker

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Issue 6: PIN and pattern set on LockActivity (entered twice) unlock it; a wrong or mismatching entry is refused
@RunWith(RobolectricTestRunner::class)
class LockTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    private fun lock(intent: Intent.() -> Unit = {}): LockActivity {
        val start = Intent(app, LockActivity::class.java).putExtra("package", app.packageName).apply(intent)
        return Robolectric.buildActivity(LockActivity::class.java, start).setup().get()
    }

    private fun LockActivity.type(code: String) {
        val pin = pinLayoutBinding!!
        val keys = listOf(pin.key0, pin.key1, pin.key2, pin.key3, pin.key4, pin.key5, pin.key6, pin.key7, pin.key8, pin.key9)
        code.forEach { keys[it - '0'].performClick() }
    }

    // dots of the 3x3 pattern, 100 px apart
    private fun LockActivity.draw(vararg dots: Int) {
        val view = patternLayoutBinding!!.patternLockView.apply { layout(0, 0, 300, 300) }
        val time = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, dot % 3 * 100 + 50f, dot / 3 * 100 + 50f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun aPinSetTwiceAfterAMismatchIsSavedAndUnlocks() {
        val setUp = lock { putExtra("isFromSplash", true) }
        val next = setUp.pinLayoutBinding!!.btnNext
        setUp.type("1234")
        next.performClick()
        setUp.type("5678")
        next.performClick()
        assertEquals(setUp.getString(R.string.incorrect_information), setUp.pinLayoutBinding!!.tvError.text.toString())
        assertEquals("", prefs.getString("pin", ""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        setUp.type("1234")
        next.performClick()
        assertEquals("1234", prefs.getString("pin", ""))
        assertEquals(MainActivity::class.java.name, shadowOf(setUp).nextStartedActivity.component!!.className)

        val unlock = lock { putExtra("isFromSplash", true) }
        unlock.type("1234")
        assertTrue(unlock.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(unlock).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPatternDrawnTwiceIsSavedAndUnlocks() {
        val setUp = lock { putExtra("isFromSetting", true).putExtra("lock_type", "pattern_lock") }
        setUp.draw(0, 1, 2, 5)
        setUp.draw(0, 1, 2, 5)
        assertEquals("pattern_lock", prefs.getString("lock_type", ""))
        assertTrue(setUp.isFinishing)

        val unlock = lock()
        unlock.draw(0, 1, 2, 5)
        assertTrue(unlock.isFinishing)
    }

    @Test
    fun aWrongPinIsRefused() {
        prefs.edit().putString("pin", "1234").putString("lock_type", "pin_lock").apply()
        val unlock = lock()
        unlock.type("9999")
        assertFalse(unlock.isFinishing)
        assertEquals(View.VISIBLE, unlock.pinLayoutBinding!!.tvError.visibility)
        assertNull(shadowOf(unlock).nextStartedActivity)
    }
}
