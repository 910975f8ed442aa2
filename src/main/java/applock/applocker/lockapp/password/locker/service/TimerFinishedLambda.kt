package applock.applocker.lockapp.password.locker.service

import android.content.Intent
import android.util.Log

class TimerFinishedLambda(private val service: LockService) : () -> Unit {
    override fun invoke() {
        Log.i(service.tag, "Timer finished")
        val intent = Intent("applock.applocker.lockapp.password.locker.countdown_finished")
        service.sendBroadcast(intent)
        LockService.isRunning = true
    }
}
