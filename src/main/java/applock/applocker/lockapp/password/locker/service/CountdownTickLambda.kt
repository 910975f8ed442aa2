package applock.applocker.lockapp.password.locker.service

import android.content.Intent
import android.util.Log

class CountdownTickLambda(private val service: LockService) : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        Log.i(service.tag, "Countdown seconds remaining: $seconds")
        val intent = Intent("applock.applocker.lockapp.password.locker.countdown_br")
        intent.putExtra("countdown", seconds)
        service.sendBroadcast(intent)
        LockService.isRunning = false
    }
}
