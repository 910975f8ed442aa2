package applock.applocker.lockapp.password.locker

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.service.NotificationListener
import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity
import androidx.recyclerview.widget.RecyclerView
import database.AppDatabaseHolder
import entity.NotificationItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Issue 15: notifications of locked apps are hidden and counted; the list opens the app and drops its row
@RunWith(RobolectricTestRunner::class)
class NotificationLockTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db by lazy { AppDatabaseHolder.getAppDatabase(app) }
    private val locked = "com.example.locked"
    @Before
    fun setUp() {
        AppDatabaseHolder.appDatabase = null // a fresh database per test
    }

    private val rows get() = runBlocking { db.notificationLockDao().getAll().first() }

    @Test
    fun notificationsOfALockedAppAreCancelledAndCounted() {
        runBlocking {
            (app as applock.applocker.lockapp.password.locker.App).startupJob.join() // App's start-up drops apps that aren't installed: let it finish first
            db.appDao().insertAll(listOf(App(name = "Locked", packageName = locked, isLocked = true, isSystemApp = false, isRecommendedApp = false, description = "")))
        }
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        settle() // the locked packages and the rows reach the listener
        val post = { pkg: String ->
            val key = shadowOf(listener).addActiveNotification(pkg, 1, Notification.Builder(app, "c").setContentTitle("hi").setContentText("there").build())
            listener.onNotificationPosted(listener.activeNotifications.first { it.key == key })
        }
        post(locked)
        waitFor { rows.isNotEmpty() }
        post(locked)
        waitFor { rows.single().count == 2 }
        post("com.example.other")
        assertEquals(listOf("com.example.other"), listener.activeNotifications.map { it.packageName })
        // the listener's own notification stands for the hidden ones: its tap opens their list
        val own = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(NotificationLockActivity::class.java.name, shadowOf(own.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun openingARowLaunchesTheAppAndRemovesTheRow() {
        shadowOf(app.packageManager).setApplicationIcon(locked, ColorDrawable())
        val main = ComponentName(locked, "$locked.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        runBlocking { db.notificationLockDao().insert(NotificationItem(0, "hi", "there", locked, 1)) }
        val activity = Robolectric.buildActivity(NotificationLockActivity::class.java).setup().get()
        waitFor { activity.adapter.itemCount == 1 }

        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(locked, shadowOf(activity).nextStartedActivity.component!!.packageName)
        waitFor { rows.isEmpty() }
        assertTrue(activity.adapter.itemCount == 0)
        // issue 31: a row that goes while the list is open leaves it, the last one too
        runBlocking { db.notificationLockDao().insert(NotificationItem(0, "hi", "again", locked, 1)) }
        waitFor { activity.adapter.itemCount == 1 }
        activity.viewModel.saveNotificationLock(rows.single())
        waitFor { activity.adapter.itemCount == 0 }
        // issue 40: a row kept for an app uninstalled since shows its stored title
        runBlocking { db.notificationLockDao().insert(NotificationItem(0, "Gone", "bye", "com.example.gone", 2)) }
        waitFor { activity.adapter.itemCount == 1 }
        list.layout(0, 0, 1000, 1000)
        assertEquals("Gone", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
