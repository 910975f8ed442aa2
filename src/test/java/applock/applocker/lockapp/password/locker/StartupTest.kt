package applock.applocker.lockapp.password.locker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import applock.applocker.lockapp.password.locker.ui.activities.WelcomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Issue 5: first start goes through welcome and the language list to the lock set-up; the language chosen there
// is the locale of the screens on the next start
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // the splash moves on when its 12 s animation ends
    private fun nextAfterSplash(): Intent {
        val splash = start(SplashActivity::class.java)
        idle(13)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartShowsWelcomeThenTheLanguageListThenTheLockSetUp() {
        val splash = start(SplashActivity::class.java)
        val welcome = start(WelcomeActivity::class.java, shadowOf(splash).nextStartedActivity)
        welcome.binding.btnStart.performClick()
        start(SplashActivity::class.java, shadowOf(welcome).nextStartedActivity)
        val language = start(SelectLanguage::class.java, nextAfterSplash())
        language.binding.btnContinue.performClick()
        val lock = start(LockActivity::class.java, shadowOf(language).nextStartedActivity)
        assertEquals(lock.getString(R.string.create_pin), lock.binding.header.tvTitle.text.toString())
    }

    @Test
    fun aChosenLanguageIsAppliedOnTheNextStart() {
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_welcome_screen_shown", true).apply()
        val language = start(SelectLanguage::class.java, nextAfterSplash())
        idle(1)
        language.binding.rvLanguages.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // French
        language.binding.tvSave.performClick()
        assertEquals(LockActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)

        val lock = start(LockActivity::class.java, nextAfterSplash())
        assertEquals("fr", lock.resources.configuration.locales[0].language)
    }
}
