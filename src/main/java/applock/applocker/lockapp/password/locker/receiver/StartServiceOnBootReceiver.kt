/*
 * Reacts to the boot-completed broadcast by enqueueing a one-time WorkManager request for
 * TaskWorker, so that work runs outside the receiver. Every call logs the action, but other
 * actions trigger nothing. Enqueue failures are logged and swallowed.
 */
package applock.applocker.lockapp.password.locker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import applock.applocker.lockapp.password.locker.worker.TaskWorker
import viewmodel.Logger as CrashReporter
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class StartServiceOnBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CrashReporter.tag("OnBootReceiver").log("onReceive called %s", intent.action)
        // Only a non-empty action equal to ACTION_BOOT_COMPLETED proceeds; a null or empty action
        // is rejected first.
        if (!TextUtils.isEmpty(intent.action) && Intent.ACTION_BOOT_COMPLETED == intent.action) {
            try {
                val workManager: WorkManager = WorkManager.getInstance(context.applicationContext)
                val request = OneTimeWorkRequest.from(TaskWorker::class.java)

                workManager.enqueue(request)
            } catch (e: Exception) {
                CrashReporter.tag("OnBootReceiver").log("StartServiceOnBootReceiver error : %s", e.message)
            }
        }
    }
}
