package observable

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import bundles.PackageNameFunction
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/** Foreground package for Android 5.0 (no usage events there): the top task's activity, polled. */
class AppForegroundObservable {
    var observable: Observable<String>? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun create(context: Context): Observable<String> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return Observable.interval(250, TimeUnit.MILLISECONDS)
            .map { activityManager.getRunningTasks(1)?.firstOrNull()?.topActivity ?: ComponentName("", "") }
            .map(PackageNameFunction.INSTANCE as Function<ComponentName, String>)
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
    }
}
