package helper

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import applock.applocker.lockapp.password.locker.manager.MyTaskWorker
import java.util.concurrent.TimeUnit

/** Start-up task of the lock service (and of the boot job): keeps the periodic worker that restarts the service when it is gone. */
class StartupRunnable(private val context: Context) : Runnable {
    override fun run() {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "MyTaskWorker", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(MyTaskWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
    }
}
