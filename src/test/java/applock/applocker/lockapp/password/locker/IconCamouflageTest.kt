package applock.applocker.lockapp.password.locker

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.os.Looper
import app.lock.sheets.IconCamouflageSheet
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Issue 13: a chosen disguise is the only launcher entry left enabled; camouflage off restores SplashActivity
@RunWith(RobolectricTestRunner::class)
class IconCamouflageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val aliases = listOf("calculator", "compass", "gradienter").flatMap { k -> (1..3).map { "com.domobile.applockwatcher.$k$it" } }

    private fun enabled() = (aliases + SplashActivity::class.java.name).filter {
        app.packageManager.getComponentEnabledSetting(ComponentName(app.packageName, it)) == COMPONENT_ENABLED_STATE_ENABLED
    }

    @Test
    fun theCompassDisguiseReplacesTheLauncherUntilCamouflageIsTurnedOff() {
        val chooser = Robolectric.buildActivity(IconCamouflageActivity::class.java).setup().get()
        chooser.binding.itemCompass1.performClick()
        chooser.binding.ivSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (chooser.supportFragmentManager.findFragmentByTag("IconCamouflageBottomSheet") as IconCamouflageSheet)
            .binding.btnSet.performClick()
        assertEquals(listOf("com.domobile.applockwatcher.compass1"), enabled())
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, SplashActivity::class.java)))

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(settings.binding.switchCamouflage.isChecked)
        settings.binding.switchCamouflage.performClick()
        assertEquals(listOf(SplashActivity::class.java.name), enabled())
    }
}
