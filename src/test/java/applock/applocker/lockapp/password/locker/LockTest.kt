package applock.applocker.lockapp.password.locker

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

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

    private fun LockActivity.draw(vararg dots: Int) = patternLayoutBinding!!.patternLockView.draw(*dots)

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
    fun aPatternSetAfterTheFingerprintStepAndARedrawIsSaved() {
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
            .apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        val setUp = lock { putExtra("isFromSetting", true).putExtra("lock_type", "pattern_lock") }
        setUp.binding.fingerprintLayout.btnSkip.performClick()
        setUp.draw(0, 1, 2, 5)
        assertEquals(setUp.getString(R.string.re_draw_pattern), setUp.binding.header.tvTitle.text.toString())
        setUp.patternLayoutBinding!!.ivReset.performClick() // Redraw: the next drawing is a first one again
        setUp.draw(3, 4, 5, 8)
        setUp.draw(3, 4, 5, 8)
        assertEquals("3458", prefs.getString("pattern_created", ""))
        assertTrue(setUp.isFinishing)
    }

    @Test
    fun aWrongPinIsRefusedAndTheForgotLinkNeedsASecurityQuestion() {
        prefs.edit().putString("pin", "1234").putString("lock_type", "pin_lock").apply()
        val unlock = lock()
        unlock.type("9999")
        assertFalse(unlock.isFinishing)
        assertEquals(View.VISIBLE, unlock.pinLayoutBinding!!.tvError.visibility)
        assertNull(shadowOf(unlock).nextStartedActivity)
        assertEquals(View.GONE, unlock.pinLayoutBinding!!.tvForgotPin.visibility)
        prefs.edit().putString("security_question", app.getString(R.string.q1)).apply()
        assertEquals(View.VISIBLE, lock().pinLayoutBinding!!.tvForgotPin.visibility)
    }

    @Test
    fun fiveWrongPinsLockTheKeypadUntilTheCountdownEnds() {
        resetStatics()
        prefs.edit().putString("pin", "1234").putString("lock_type", "pin_lock").apply()
        Robolectric.buildService(LockService::class.java).create() // its lock-out timer
        val unlock = lock()
        repeat(5) { unlock.type("9999") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(unlock.binding.header.descriptionView.text.contains("30"))
        unlock.type("1234")
        assertFalse(unlock.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.GONE, unlock.binding.header.descriptionView.visibility)
        unlock.type("1234")
        assertTrue(unlock.isFinishing)
    }

    @Test
    fun leavingTheClearDataLockClosesTheClearDataScreen() {
        prefs.edit().putString("pin", "1234").putString("lock_type", "pin_lock").putBoolean("is_welcome_screen_shown", true).apply()
        val clearData = Robolectric.buildActivity(FullScreenActivity::class.java).setup().get()
        val guard = Robolectric.buildActivity(LockActivity::class.java, shadowOf(clearData).nextStartedActivity).setup().get()
        guard.onBackPressed()
        assertTrue(guard.isFinishing && clearData.isFinishing)
    }
}
