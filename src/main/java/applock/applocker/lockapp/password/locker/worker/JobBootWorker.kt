package applock.applocker.lockapp.password.locker.worker

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import applock.applocker.lockapp.password.locker.service.LockService
import helper.StartupRunnable
import logging.CrashReporter

class JobBootWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        return runCatching {
            CrashReporter.log("WorkManager : starting foreground service")

            val thread = Thread(StartupRunnable(applicationContext))
            thread.start()

            val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val isMyServiceRunning = manager.getRunningServices(Integer.MAX_VALUE).any {
                LockService::class.java.name == it.service.className
            }

            if (!isMyServiceRunning) {
                ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, LockService::class.java))
            }
            Result.success()
        }.onFailure { e ->
            CrashReporter.logException(e, "Error applying blur")
        }.getOrElse { Result.failure() }
    }
}
