package applock.applocker.lockapp.password.locker.worker

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import applock.applocker.lockapp.password.locker.service.LockService
import logging.CrashReporter
import permission.AppUtils

class TaskWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        return runCatching {
            Log.e("TaskWorker", "starting foreground service")
            val context = applicationContext

            if (AppUtils.isAutostartAllowed(context)) {
                try {
                    // the service is always started with the app-start action here
                    if (true) {
                        val serviceIntent = Intent(context, LockService::class.java)
                        serviceIntent.action = "APP_START_SERVICE_ACTION"
                        ContextCompat.startForegroundService(context, serviceIntent)
                    } else {
                        ContextCompat.startForegroundService(context, Intent(context, LockService::class.java))
                    }
                } catch (e: Exception) {
                    Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : " + e.message)
                }
            }

            Result.success()
        }.onFailure { e ->
            CrashReporter.logException(e, "Error applying blur")
        }.getOrElse { Result.failure() }
    }
}
