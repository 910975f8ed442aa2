package applock.applocker.lockapp.password.locker.worker

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import applock.applocker.lockapp.password.locker.service.LockService
import logging.CrashReporter

class AppStartWorker(ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    var context: Context = ctx

    override fun doWork(): Result {
        return runCatching {
            Log.e("TaskWorker", "starting foreground service")
            val serviceIntent = Intent(context, LockService::class.java)
            serviceIntent.action = "APP_START_SERVICE_ACTION_APP_START"
            ContextCompat.startForegroundService(context, serviceIntent)
            Result.success()
        }.onFailure { e ->
            CrashReporter.logException(e, "Error applying blur")
        }.getOrElse { Result.failure() }
    }
}
