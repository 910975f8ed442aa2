package applock.applocker.lockapp.password.locker

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.lock.sheets.AskSecurityQuestionSheet
import app.lock.sheets.SecurityQuestionSheet
import app.lock.sheets.UninstallSheetFragment
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import applock.applocker.lockapp.password.locker.ui.activities.ForgotPasswordActivity
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity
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
import org.robolectric.shadows.ShadowToast

// Issue 14: uninstall protection through device admin, then the security question that lets a forgotten lock be reset
@RunWith(RobolectricTestRunner::class)
class UninstallProtectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.questionSheet(): SecurityQuestionSheet {
        idle()
        return supportFragmentManager.findFragmentByTag("SecurityQuestionBottomSheet") as SecurityQuestionSheet
    }

    @Test
    fun grantedAdminTurnsTheSwitchOnAndAsksForTheSecurityQuestion() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val settings = controller.get()
        assertFalse(settings.binding.preventUninstallSwitch.isChecked)
        settings.binding.preventUninstallSwitch.performClick()
        idle()
        (settings.supportFragmentManager.findFragmentByTag("UninstallBottomSheet") as UninstallSheetFragment)
            .requireView().findViewById<View>(R.id.btnActivate).performClick()
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.action)

        shadowOf(settings.dpm).setActiveAdmin(ComponentName(app, DeviceAdmin::class.java))
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null)
        controller.pause().resume()
        assertTrue(settings.binding.preventUninstallSwitch.isChecked)
        idle()
        assertTrue(settings.supportFragmentManager.findFragmentByTag("AskSecurityQuestionBottomSheet") is AskSecurityQuestionSheet)
    }

    @Test
    fun onlyTheSavedAnswerOpensTheResetOfAForgottenLock() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.securityLayout.performClick()
        val setting = settings.questionSheet()
        setting.binding.btnSave.performClick()
        assertEquals(settings.getString(R.string.fill_the_answer), setting.binding.etAnswer.error.toString())
        setting.binding.etAnswer.setText("Rex")
        setting.binding.btnSave.performClick()
        assertEquals(settings.getString(R.string.q1), prefs.getString("security_question", ""))

        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val asking = forgot.questionSheet()
        assertEquals(settings.getString(R.string.q1), asking.binding.questionText.text.toString())
        asking.binding.etAnswer.setText("Max")
        asking.binding.btnSave.performClick()
        assertEquals(forgot.getString(R.string.incorrect_answer), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(forgot).nextStartedActivity)
        asking.binding.etAnswer.setText(" Rex ")
        asking.binding.btnSave.performClick()
        val reset = shadowOf(forgot).nextStartedActivity
        assertEquals(LockActivity::class.java.name, reset.component!!.className)
        assertTrue(reset.getBooleanExtra("isForgotPassword", false))
    }
}
