package applock.applocker.lockapp.password.locker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import applock.applocker.lockapp.password.locker.ui.activities.WelcomeActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command's runner (not a test: run it with -Dtest=StartRunner). Boots App, launches SplashActivity,
 * follows each activity started and prints the visible text of each screen; the user's part on each screen is
 * the least that moves on (start, continue, the PIN 1234 entered twice). Then it starts the app a second time.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    private val app = RuntimeEnvironment.getApplication()

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun act(screen: Activity) {
        when (screen) {
            is SplashActivity -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
            is WelcomeActivity -> screen.binding.btnStart.performClick()
            is SelectLanguage -> screen.binding.btnContinue.performClick()
            is LockActivity -> {
                val pin = screen.pinLayoutBinding ?: return
                val keys = listOf(pin.key1, pin.key2, pin.key3, pin.key4)
                repeat(if (pin.btnNext.visibility == View.VISIBLE) 2 else 1) {
                    keys.forEach { it.performClick() }
                    pin.btnNext.performClick()
                }
            }
        }
    }

    private fun follow(first: Intent) {
        var intent: Intent? = first
        var screens = 0
        while (intent != null && screens++ < 12) {
            val screen = try {
                Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            } catch (e: Throwable) {
                println("== ${intent.component!!.shortClassName}: could not start ($e)")
                return
            }
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${screen.javaClass.simpleName}")
            visibleText(screen.window.decorView).forEach { println("   $it") }
            val started = shadowOf(screen).nextStartedActivity ?: run { act(screen); shadowOf(screen).nextStartedActivity }
            intent = started?.takeIf { it.component != null }
        }
    }

    @Test
    fun run() {
        // the host's part: shared storage is there, as on a device
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        println("### first start")
        follow(Intent(app, SplashActivity::class.java))
        println("### next start")
        follow(Intent(app, SplashActivity::class.java))
    }
}
