package helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import listener.WatcherListener

/** Watches the system-dialog broadcasts the recent-apps key sends. */
class BroadcastWatcher(val context: Context) {
    val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    var listener: WatcherListener? = null
    var receiver: Receiver? = null

    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getStringExtra("reason") == "recentapps") listener?.onRecentApps()
        }
    }
}
