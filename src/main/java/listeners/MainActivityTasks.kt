package listeners

import android.app.AppOpsManager
import android.content.Intent
import app.lock.listeners.MainInitCoroutine
import app.lock.listeners.ShowIntruderSheet
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// MainActivity's background tasks and its usage-access watcher

/** Fills the intruder sheet with [intruder]'s app name, icon and time. */
class IntruderDetailTask(private val activity: MainActivity, private val intruder: Intruder, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ShowIntruderSheet(activity, intruder).run()
}

/** Shows the newest intruder's sheet when there is one. */
class NewIntruderTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MainInitCoroutine(activity)
}

/** Brings MainActivity back from the system settings once usage access changes for this app. */
class UsageAccessChangedListener(private val activity: MainActivity) : AppOpsManager.OnOpChangedListener {
    override fun onOpChanged(op: String?, packageName: String?) {
        if (packageName == activity.packageName && op == AppOpsManager.OPSTR_GET_USAGE_STATS) {
            activity.stopAppOpsWatching()
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
