/*
 * Background work that keeps LockService alive. doWork asks isServiceRunning whether the service's
 * class is listed among running services. If it is not listed, doWork starts the service in the
 * foreground. A failed start is only logged.
 */
package applock.applocker.lockapp.password.locker.manager

import androidx.core.content.ContextCompat
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import applock.applocker.lockapp.password.locker.service.LockService
import viewmodel.Logger as ErrorLogger

class MyTaskWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Returns success in every branch, including after a failed start, so WorkManager never
     * retries this work.
     */
    override fun doWork(): ListenableWorker.Result {
        Log.e("MyTaskWorker", "doWork called : ")
        if (!isServiceRunning(applicationContext)) {
            Log.e("MyTaskWorker", "service is not running")
            try {
                val service = Intent(applicationContext, LockService::class.java)
                // ContextCompat calls startForegroundService on API 26 and newer and plain
                // startService below, so LockService must call startForeground soon after
                // starting.
                ContextCompat.startForegroundService(applicationContext, service)
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("StartServiceOnBootReceiver error : "), "MyTaskWorker")
            }
        } else {
            Log.e("MyTaskWorker", "service is running")
        }
        return ListenableWorker.Result.success()
    }

    private fun isServiceRunning(context: Context): Boolean {
        var isRunning = false
        // Fully qualified class name, compared against each running entry's component class name.
        val myServiceName = LockService::class.java.name

        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // MAX_VALUE lifts the cap on returned entries; on recent Android versions this list
            // covers only the caller's own services.
            val serviceList = activityManager.getRunningServices(Integer.MAX_VALUE)
            for (i in 0..<serviceList.size) {
                if (serviceList[i].service.className == myServiceName) {
                    isRunning = true
                    break
                }
            }
        } catch (e: Exception) {
            // Any failure here leaves isRunning false, so doWork will attempt a start.
            e.printStackTrace()
        }

        return isRunning
    }
}
