package applock.applocker.lockapp.password.locker

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.View
import android.widget.TextView
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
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
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// Issue 10: a wrong code with the intruder selfie on records a photo of the intruder; the list deletes them
@RunWith(RobolectricTestRunner::class)
class IntruderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao by lazy { AppDatabaseHolder.getAppDatabase(app).intruderDao() }

    @Before
    fun setUp() = resetStatics()

    @Test
    fun aWrongPinWithTheSelfieOnRecordsAnIntruder() {
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("pin", "1234").putBoolean("is_pin_registered", true).putBoolean("is_intruder_slefie_enable", true).apply()
        val info = ApplicationInfo().apply { packageName = "com.example.locked"; nonLocalizedLabel = "Locked" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val overlay = LockOverlayWindow(app)
        overlay.showWindow("com.example.locked", false, "pin_lock", null, 0)
        with(overlay.keypadBinding!!) { repeat(4) { key0.performClick() } }

        waitFor { runBlocking { dao.getAll() }.isNotEmpty() }
        val intruder = runBlocking { dao.getAll() }.single()
        assertEquals("com.example.locked", intruder.packageName)
        assertTrue(File(intruder.filePath).exists())

        // MainActivity's resume shows the alert with it; the list shows it with the app's name and time
        waitFor { app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).getBoolean("can_show_intruder", false) }
        ShadowEnvironment.addExternalDir("sdcard") // shared storage is there, as on a device (MainActivity's vault tab checks it)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.intruderDialog?.isShowing == true && main.dialogBinding.appName.text == "Locked" }
        assertEquals("1", main.dialogBinding.tvCount.text)
        val list = Robolectric.buildActivity(IntruderActivity::class.java).setup().get()
        waitFor { list.binding.rvIntruder.findViewHolderForAdapterPosition(0) != null }
        val row = list.binding.rvIntruder.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Locked", row.findViewById<TextView>(R.id.tvAppName).text)
        assertEquals(main.dialogBinding.dateText.text, row.findViewById<TextView>(R.id.tvTime).text)
    }

    @Test
    fun theAlertsTurnOnAsksForTheCameraAndOnlyAGrantTurnsTheSelfieOn() {
        val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        prefs.edit().putInt("try", 2).putString("packageName", app.packageName).putLong("time", System.currentTimeMillis()).apply()
        ShadowEnvironment.addExternalDir("sdcard") // MainActivity's vault tab checks shared storage
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.intruderAlertDialog?.isShowing == true }
        main.intruderAlertDialog!!.findViewById<View>(R.id.btnOn)!!.performClick()
        val turnOn = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == IntruderActivity::class.java.name }
        val screen = Robolectric.buildActivity(IntruderActivity::class.java, turnOn).setup().get()
        val camera = arrayOf(Manifest.permission.CAMERA)
        assertEquals(9000, shadowOf(screen).lastRequestedPermission.requestCode)
        screen.onRequestPermissionsResult(9000, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(screen.binding.selfieSwitch.isChecked || prefs.getBoolean("is_intruder_slefie_enable", false))
        screen.binding.selfieSwitch.performClick() // the switch asks again
        screen.onRequestPermissionsResult(9000, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.binding.selfieSwitch.isChecked && prefs.getBoolean("is_intruder_slefie_enable", false))
    }

    @Test
    fun deletingTheSelectedIntrudersRemovesRowsAndPhotos() {
        val photos = List(2) { File.createTempFile("intruder", ".jpg") }
        runBlocking { photos.forEach { dao.insert(Intruder(filePath = it.path, packageName = "com.example.locked")) } }
        val activity = Robolectric.buildActivity(IntruderActivity::class.java).setup().get()
        waitFor { activity.adapter.itemCount == 2 }

        activity.binding.selectAllCheckBox.performClick()
        activity.binding.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()

        waitFor { activity.adapter.itemCount == 0 && activity.binding.emptyLayout.visibility == View.VISIBLE }
        assertTrue(runBlocking { dao.getAll() }.isEmpty())
        assertFalse(photos.any { it.exists() })
    }
}
