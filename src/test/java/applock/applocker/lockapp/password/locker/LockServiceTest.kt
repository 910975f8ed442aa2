package applock.applocker.lockapp.password.locker

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.ForgotPasswordActivity
import app.ui.clicks.LockOverlayWindow
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import java.time.Duration

/** App statics outlive a Robolectric test: a fresh database (once the app's start-up sync of the app list is
 *  over, which drops rows of packages that aren't installed), no lock window, no countdown. */
fun resetStatics() {
    runBlocking { (RuntimeEnvironment.getApplication() as applock.applocker.lockapp.password.locker.App).startupJob.join() }
    AppDatabaseHolder.appDatabase = null
    LockOverlayWindow.isShowing = false
    LockService.isOverlayShown = false
    LockService.isRunning = true
}

// Issue 8: the lock service puts its lock window over a locked app in the foreground; new-app prompt; start at boot
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locked = "com.example.locked"
    private val windows: List<View> get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Before
    fun setUp() {
        resetStatics()
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("pin", "1234").putBoolean("is_pin_registered", true).putString("lock_type", "pin_lock").apply()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking {
            AppDatabaseHolder.getAppDatabase(app).appDao()
                .insertAll(listOf(App(name = "Locked", packageName = locked, isLocked = true, isSystemApp = false, isRecommendedApp = false, description = "")))
        }
    }

    private fun startService(): LockService {
        val service = Robolectric.buildService(LockService::class.java, Intent().setAction("APP_START_SERVICE_ACTION"))
            .create().startCommand(0, 1).get()
        waitFor { service.lockedPackages.contains(locked) }
        return service
    }

    private fun foreground(pkg: String) {
        Thread.sleep(5)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.MainActivity")
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).setTimeStamp(System.currentTimeMillis()).build()
        )
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun type(overlay: LockOverlayWindow, pin: String) = with(overlay.keypadBinding!!) {
        pin.forEach { listOf(key0, key1, key2, key3, key4, key5, key6, key7, key8, key9)[it.digitToInt()].performClick() }
    }

    @Test
    fun aLockedAppInTheForegroundIsLockedUntilTheRightPin() {
        val service = startService()
        foreground(locked)
        val overlay = service.lockOverlay!!
        assertTrue(LockOverlayWindow.isShowing && windows.contains(overlay))
        assertEquals(locked, overlay.currentPackage)
        // issue 25: with no security question the "?" key is hidden and can't open ForgotPasswordActivity
        overlay.keypadBinding!!.keyBack.performClick()
        assertEquals(View.INVISIBLE, overlay.keypadBinding!!.keyBack.visibility)
        assertTrue(LockOverlayWindow.isShowing && shadowOf(app).nextStartedActivity == null)

        type(overlay, "1234")
        assertFalse(LockOverlayWindow.isShowing || windows.contains(overlay))
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("1234") }) // issue 29: the PIN stays out of the log

        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit().putString("security_question", "Pet?").apply()
        shadowOf(Looper.getMainLooper()).idle()
        listOf("com.example.other", locked).forEach { service.onAppDetected(it, "$it.MainActivity") } // leave, come back
        assertTrue(LockOverlayWindow.isShowing)
        service.lockOverlay!!.keypadBinding!!.keyBack.performClick()
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPatternLockedAppOpensOnlyForTheSavedPattern() {
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("lock_type", "pattern_lock").putString("pattern_created", "0125").apply()
        val overlay = startService().also { foreground(locked) }.lockOverlay!!
        val pattern = overlay.patternBinding!!.patternLockView
        pattern.draw(0, 1, 2, 4)
        assertEquals(app.getString(R.string.wrong_pattern_try_again), overlay.binding.tvError.text.toString())
        assertTrue(LockOverlayWindow.isShowing)
        pattern.draw(0, 1, 2, 5)
        assertFalse(LockOverlayWindow.isShowing || windows.contains(overlay))
    }

    @Test
    fun fiveWrongPinsStartTheCountdown() {
        val overlay = startService().also { foreground(locked) }.lockOverlay!!
        repeat(5) { type(overlay, "0000") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, overlay.binding.counterLayout.visibility)
        assertTrue(overlay.binding.tvCounter.text.contains("30"))
    }

    @Test
    fun anUnlockedAppShowsNothing() {
        startService()
        foreground("com.example.other")
        assertFalse(LockOverlayWindow.isShowing)
        assertTrue(windows.none { it is LockOverlayWindow })
    }

    @Test
    fun anInstalledPackageIsOfferedForLocking() {
        val service = startService()
        val newApp = "com.example.newapp"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = newApp
            applicationInfo = ApplicationInfo().apply { packageName = newApp; nonLocalizedLabel = "New App" }
        })
        shadowOf(app.packageManager).setApplicationIcon(newApp, ColorDrawable())
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$newApp")))
        waitFor { service.dialogViews != null }
        assertTrue(windows.contains(service.dialogViews!!.root))
        assertEquals("New App", service.dialogViews!!.tvAppName.text.toString())
    }

    @Test
    fun aBootBroadcastStartsTheService() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = mutableListOf<Intent>() // the app's own start-up also starts the service, with another action
        waitFor {
            generateSequence { shadowOf(app).nextStartedService }.toCollection(started)
            started.any { it.action == "APP_START_SERVICE_ACTION" }
        }
        assertEquals(ComponentName(app, LockService::class.java), started.first { it.action == "APP_START_SERVICE_ACTION" }.component)
    }
}
