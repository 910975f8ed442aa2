package observable

import android.app.ActivityManager
import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Foreground package for Android 5.0 (no usage events there): the top running process, polled. */
class AppForegroundObservable {
    var observable: Observable<String>? = null

    fun create(context: Context): Observable<String> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return Observable.interval(250, TimeUnit.MILLISECONDS)
            .map { activityManager.runningAppProcesses?.firstOrNull { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }?.processName ?: "" }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
    }
}
