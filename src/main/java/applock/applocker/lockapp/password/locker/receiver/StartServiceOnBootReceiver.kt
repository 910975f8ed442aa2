package applock.applocker.lockapp.password.locker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import applock.applocker.lockapp.password.locker.worker.TaskWorker
import viewmodel.Logger as CrashReporter
import androidx.work.OneTimeWorkRequest as WorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkManager as WorkManagerFactory

class StartServiceOnBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CrashReporter.tag("OnBootReceiver").log("onReceive called %s", intent.action)
        if (!TextUtils.isEmpty(intent.action) && Intent.ACTION_BOOT_COMPLETED == intent.action) {
            try {
                val workManager: WorkManager = WorkManagerFactory.getInstance(context.applicationContext)
                val request = WorkRequestBuilder.from(TaskWorker::class.java)

                workManager.enqueue(request)
            } catch (e: Exception) {
                CrashReporter.tag("OnBootReceiver").log("StartServiceOnBootReceiver error : %s", e.message)
            }
        }
    }
}
