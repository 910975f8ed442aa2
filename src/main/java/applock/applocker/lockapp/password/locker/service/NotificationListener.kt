package applock.applocker.lockapp.password.locker.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import android.widget.RemoteViews

import androidx.lifecycle.m_2

import applock.applocker.lockapp.password.locker.data.db.AppDatabase

import app.dao.NotificationLockDao

import database.AppDatabaseHolder

import androidx.room.Room

import entity.NotificationItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uc.b_2

class NotificationListener : NotificationListenerService(), m_2 {
    private val tag = NotificationListener::class.java.simpleName

    private val disposables = b_2()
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
        if (AppDatabaseHolder.appDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.appDatabase =
                    Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "applock-db").build()
            }
        }
        return AppDatabaseHolder.appDatabase!!
    }

    override fun onCreate() {
        super.onCreate()

        notificationLockDao = getRoomDatabase(this).notificationLockDao()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        disposables.c(
            getRoomDatabase(this).appDao().getLockedPackages(true)
                .f(id.a_2.c).b(tc.a_2.a())
                .c({
                    lockedPackages.clear()
                    lockedPackages.addAll(it)
                }, {
                    Log.e(tag, "Error while running notification rx query", it)
                })
        )
        disposables.c(
            notificationLockDao.getAll().f(id.a_2.c).b(tc.a_2.a())
                .c({
                    cancelledPackages.clear()
                }, {
                    Log.e(tag, "Error while running notification Dao rx query", it)
                })
        )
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
            if (!cancelledPackages.contains(sbn.packageName)) {
                Log.i(tag, "notification cancelled")
                CoroutineScope(Dispatchers.IO).launch {
                    notificationLockDao.insert(
                        NotificationItem(0L, title, text, sbn.packageName, 1)
                    )
                    cancelledPackages.add(sbn.packageName)
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    notificationLockDao.deleteByPackage(sbn.packageName)
                }
            }
        }
    }

    override fun onNotificationRemoved(notification: StatusBarNotification?) {
        val logs = ("onNotificationRemoved"
                + " \t ID: " + notification!!.id
                + "\t" + notification.notification.tickerText
                + "\t" + notification.packageName)
        Log.i(tag, logs)
    }
}
