package app.locker.permissions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

// Whether the user let this app's notification listener read notifications
fun Context.isNotificationAccessEnabled(): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)
