package applock.applocker.lockapp.password.locker

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import applock.applocker.lockapp.password.locker.service.LockService
import android.os.Looper
import android.os.Process
import app.locker.utils.PrefsUtil
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity
import permission.AutoStartHelper
import org.robolectric.shadows.ShadowBuild
import androidx.appcompat.app.AppCompatActivity
import app.lock.sheets.PermissionBottomSheet
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

// Issue 9: CheckActivity shows each lock permission's state and sends the user to the system screen for a missing one
@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun grantUsageAccess() = app.getSystemService(AppOpsManager::class.java).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, app.packageManager.getApplicationInfo(app.packageName, 0).uid,
        app.packageName, AppOpsManager.MODE_ALLOWED
    )

    private fun checkScreen() = Robolectric.buildActivity(CheckActivity::class.java).setup().get()

    @Test
    fun bothGrantedShowNothingToAllow() {
        grantUsageAccess()
        ShadowSettings.setCanDrawOverlays(true)
        val activity = checkScreen()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnUsage).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnDrawOver).visibility)
    }

    @Test
    fun missingUsageAccessOpensItsSettingsAndGrantingItStartsTheLockService() {
        // Robolectric reports an unset app op as allowed; on a fresh install usage access is not granted
        app.getSystemService(AppOpsManager::class.java).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.packageManager.getApplicationInfo(app.packageName, 0).uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = checkScreen()
        val button = activity.findViewById<View>(R.id.btnUsage)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)

        grantUsageAccess()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, button.visibility)
        assertEquals(LockService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }

    @Test
    fun missingOverlayOpensItsSettings() {
        grantUsageAccess()
        val activity = checkScreen()
        val button = activity.findViewById<View>(R.id.btnDrawOver)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun autostartBackOnMiuiWithoutBackgroundStartKeepsSearchOpenOnItsSheet() {
        ShadowBuild.setManufacturer("Xiaomi")
        grantUsageAccess()
        ShadowSettings.setCanDrawOverlays(true)
        PrefsUtil.putBoolean(app, "is_autostart_enabled", true)
        app.getSystemService(AppOpsManager::class.java).setMode(10021, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        AutoStartHelper().openAutoStartSettings(activity)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("StartBackgroundPermissionBottomSheet") != null)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun permissionSheetUsageRowOpensUsageAccessSettingsAndGrantingItBringsTheAppBack() {
        app.getSystemService(AppOpsManager::class.java).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.packageManager.getApplicationInfo(app.packageName, 0).uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val sheet = PermissionBottomSheet()
        sheet.show(activity.supportFragmentManager, "PermissionBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.usageLayout.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        assertEquals(1000, request.requestCode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet closes itself meanwhile
        grantUsageAccess()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(activity.javaClass.name, back.component!!.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
    }
}
