package applock.applocker.lockapp.password.locker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.locker.utils.Utils
import app.ui.home.HomeFragment
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

// Issue 7: the app list locks and unlocks apps in the database; search finds apps by name
@RunWith(RobolectricTestRunner::class)
class AppListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        runBlocking { (app as App).startupJob.join() } // App's own start-up app-list sync first
        install("com.example.notes", "Notes")
        install("com.example.chat", "Chat")
        runBlocking { Utils.getInstalledApps(app) }
    }

    @Test
    fun togglingAnAppLocksItTheLockedFilterShowsItAndTogglingAgainUnlocksIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.adapter!!.itemCount == 2 }

        clickApp(fragment, "Notes") // without the overlay permission the toggle asks for the permissions first
        waitFor { activity.supportFragmentManager.findFragmentByTag("PermissionBottomSheet") != null }
        assertTrue(!lockedInDb("com.example.notes"))
        ShadowSettings.setCanDrawOverlays(true) // usage access: Robolectric reports the unset app op as allowed
        clickApp(fragment, "Notes") // the sheet has nothing left to grant: the toggle asks for notification access
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/.service.NotificationListener")
        clickApp(fragment, "Notes")
        waitFor { lockedInDb("com.example.notes") }
        // the filter lists are rebuilt in the background after the database changes: tap until they have it
        waitFor { fragment.binding!!.tvLocked.performClick(); fragment.adapter!!.apps.map { it.name } == listOf("Notes") }

        clickApp(fragment, "Notes") // a locked app opens the sheet that unlocks it
        fragment.dialog!!.findViewById<View>(R.id.btnUnlock)!!.performClick()
        waitFor { !lockedInDb("com.example.notes") }
        assertTrue(!lockedInDb("com.example.chat"))
    }

    @Test
    fun searchFiltersByNameAndShowsTheNoMatchText() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor { activity.adapter.itemCount == 2 }
        activity.binding.etSearch.setText("not")
        assertEquals(listOf("Notes"), activity.adapter.filteredApps.map { it.name })
        activity.binding.etSearch.setText("zzz")
        assertEquals(View.VISIBLE, activity.binding.noResultLayout.visibility)
        assertTrue(activity.binding.noResultText.text.contains("\"zzz\""))
    }

    private fun install(pkg: String, label: String) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val main = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info; nonLocalizedLabel = label }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        pm.addOrUpdateActivity(main) // registers the activity so it can take intent filters
        pm.addIntentFilterForActivity(ComponentName(pkg, main.name), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun clickApp(fragment: HomeFragment, name: String) {
        val list = fragment.binding!!.rvApp
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(fragment.adapter!!.apps.indexOfFirst { it.name == name })!!.itemView.performClick()
    }

    private fun lockedInDb(pkg: String) =
        runBlocking { AppDatabaseHolder.getAppDatabase(app).appDao().getAppByPackageName(pkg)!!.isLocked }

    // Room and the list load on background threads and post back to the main looper
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }
}
