package applock.applocker.lockapp.password.locker

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowFingerprintManager
import java.time.Duration

// Issue 12: settings rows act and their switches keep their state across a restart of the screen
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @After
    fun systemNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun darkThemeIsStoredAppliedAndShownAfterARestart() {
        val screen = settings()
        screen.binding.darkModeLayout.performClick()
        screen.popupWindow.contentView.findViewById<View>(R.id.rlDark).performClick()
        assertEquals("dark_mode", prefs.getString("SELECTED_THEME", ""))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(screen.getString(R.string.dark_mode), settings().binding.tvTheme.text.toString())
    }

    @Test
    fun vibrationSwitchedOffStopsTheLockScreensHaptic() {
        prefs.edit().putString("lock_type", "pin_lock").putString("pin", "1234").apply()
        fun lockHaptic() = Robolectric.buildActivity(LockActivity::class.java, Intent(app, LockActivity::class.java))
            .setup().get().run { performPinHaptic(); shadowOf(binding.root).lastHapticFeedbackPerformed() }
        val vibration = settings().binding.switchVibration
        assertTrue(vibration.isChecked)
        assertTrue(lockHaptic() >= 0)
        vibration.performClick()
        assertTrue(prefs.getBoolean("pin_vibration", false))
        assertEquals(-1, lockHaptic())
        assertFalse(settings().binding.switchVibration.isChecked)
    }

    // rates through the settings' rating dialog with the given stars; returns what it opened
    private fun rate(stars: Int): Intent {
        val screen = settings()
        screen.binding.rlRateUs.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.findViewById<BaseRatingBar>(R.id.ratingBar).apply { layout(0, 0, 500, 100) }
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, stars * 100 - 50f, 50f, 0))
        dialog.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("is_rated", false))
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aLowRatingAsksForFeedbackAndAHighOneOpensTheStore() {
        assertEquals(Intent.ACTION_SENDTO, rate(2).action)
        assertTrue(rate(5).data.toString().startsWith("market://details?id=${app.packageName}"))
    }

    @Test
    fun mainScreensBackPressAsksForARatingAndFiveStarsOpenTheStore() {
        runBlocking { (app as App).startupJob.join() }
        ShadowEnvironment.addExternalDir("sdcard") // MainActivity's vault tab checks shared storage
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.findViewById<BaseRatingBar>(R.id.ratingBar).apply { layout(0, 0, 500, 100) }
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 450f, 50f, 0))
        val rate = dialog.findViewById<TextView>(R.id.btnRate)
        assertEquals(app.getString(R.string.rate_us), rate.text)
        rate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().startsWith("market://details?id=${app.packageName}"))
        screen.pause().stop().destroy() // no live MainActivity for the theme test's recreate
    }

    @Test
    fun switchesKeepTheirStateAcrossARestartAndPremiumStaysUnpaid() {
        prefs.edit().putString("lock_type", "pattern_lock").apply()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
            .apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        fun SettingActivity.switches() =
            binding.run { listOf(switchPatternVisibility, lockNewAppSwitch, switchIntruder, switchFingerprint) }
        val screen = settings()
        val toggled = screen.switches().map { !it.isChecked }
        screen.switches().forEach { it.performClick() }
        assertEquals(toggled, screen.switches().map { it.isChecked })
        assertEquals(toggled, settings().switches().map { it.isChecked })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the premium row's double-tap guard
        screen.binding.premiumLayout.performClick()
        assertFalse(prefs.getBoolean("is_premium", false))
        assertEquals(View.VISIBLE, settings().binding.premiumLayout.visibility)
        assertEquals("Version 1.0", screen.binding.tvVersionName.text.toString()) // the manifest's version
    }
}
