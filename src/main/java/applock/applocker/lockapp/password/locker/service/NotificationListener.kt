package applock.applocker.lockapp.password.locker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.widget.RemoteViews

import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.ui.activities.NotificationLockActivity

import app.dao.NotificationLockDao

import database.AppDatabaseHolder

import androidx.core.app.NotificationCompat
import androidx.room.Room

import entity.NotificationItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NotificationListener : NotificationListenerService() {
    private val tag = NotificationListener::class.java.simpleName

    private val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var notificationLockDao: NotificationLockDao
    private lateinit var notificationManager: NotificationManager
    private val cancelledPackages = HashSet<String>()
    private val lockedPackages = HashSet<String>()
    private var remoteViews: RemoteViews? = null
    var notification: Notification? = null

    companion object {
        val DEFAULT_STATE: Int = 0
    }

    // Builds the shared database instance on first use
    private fun getRoomDatabase(context: Context): AppDatabase {
        if (AppDatabaseHolder.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.instance =
                    Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "applock-db").build()
            }
        }
        return AppDatabaseHolder.instance!!
    }

    override fun onCreate() {
        super.onCreate()

        notificationLockDao = getRoomDatabase(this).notificationLockDao()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notification = buildHiddenNotification()

        scope.launch {
            getRoomDatabase(this@NotificationListener).appDao().getLockedPackages(true)
                .catch { Log.e(tag, "Error while running notification rx query", it) }
                .collect {
                    lockedPackages.clear()
                    lockedPackages.addAll(it)
                }
        }
        scope.launch {
            notificationLockDao.getAll()
                .catch { Log.e(tag, "Error while running notification Dao rx query", it) }
                .collect { rows ->
                    cancelledPackages.clear()
                    rows.forEach { cancelledPackages.add(it.packageName) }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("NotificationListener", "NotificationListener Destroyed")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        val logs = ("onNotificationPosted"
                + " \t ID: " + sbn!!.id
                + "\t" + sbn.notification.tickerText
                + "\t" + sbn.packageName
                + "\t key: " + sbn.key
                + "\t tag " + sbn.tag)
        Log.i(tag, logs)

        if ((sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0) {
            return
        }

        if (sbn.packageName.equals("com.whatsapp", ignoreCase = true)
            && sbn.notification.tickerText == null
        ) {
            return
        }
        if (lockedPackages.contains(sbn.packageName) &&
            !lockedPackages.contains(packageName)
        ) {
            val title = sbn.notification.extras[Notification.EXTRA_TITLE].toString()
            val text = sbn.notification.extras[Notification.EXTRA_TEXT].toString()
            Log.i(tag, "Title: $title, Text: $text")
            cancelNotification(sbn.key)
            notificationManager.notify(1313, notification)
            if (!cancelledPackages.contains(sbn.packageName)) {
                Log.i(tag, "notification cancelled")
                cancelledPackages.add(sbn.packageName)
                CoroutineScope(Dispatchers.IO).launch {
                    notificationLockDao.insert(
                        NotificationItem(0L, title, text, sbn.packageName, 1)
                    )
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    notificationLockDao.incrementNotificationCount(sbn.packageName)
                }
            }
        }
    }

    // the hidden notifications' own notification, on a channel as LockService makes its own: a tap opens their list
    private fun buildHiddenNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel("1313", "hidden_channel", NotificationManager.IMPORTANCE_LOW))
        }
        val open = Intent(this, NotificationLockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return NotificationCompat.Builder(this, "1313")
            .setSmallIcon(R.drawable.notification_app_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notifications_hidden))
            .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .setAutoCancel(true)
            .build()
    }

    override fun onNotificationRemoved(notification: StatusBarNotification?) {
        val logs = ("onNotificationRemoved"
                + " \t ID: " + notification!!.id
                + "\t" + notification.notification.tickerText
                + "\t" + notification.packageName)
        Log.i(tag, logs)
    }
}
