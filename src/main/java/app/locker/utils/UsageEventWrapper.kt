/*
 * Wraps one nullable UsageEvents.Event; generated equals and hashCode depend only on it.
 */
package app.locker.utils

import android.app.usage.UsageEvents

data class UsageEventWrapper(val usageEvent: UsageEvents.Event?)
