package detector

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.Looper

interface OnAppChangedListener {
    fun onAppChanged(appPackage: String?, className: String?)
}

interface OnAppDetectedListener {
    fun onAppDetected(appPackage: String?, className: String?)
}

/**
 * Polls UsageStatsManager's events and reports each activity that comes to the foreground.
 * Only resumes are reported: a pause (the changed listener's event) would overwrite the service's last app.
 */
class AppDetector(
    changedListener: OnAppChangedListener,
    private val detectedListener: OnAppDetectedListener,
    context: Context
) {
    private val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    private val handler = Handler(Looper.getMainLooper())
    private var lastQueryTime = System.currentTimeMillis()

    private val poll = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            val events = usageStatsManager.queryEvents(lastQueryTime, now)
            lastQueryTime = now
            val event = UsageEvents.Event()
            while (events.getNextEvent(event)) {
                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED)
                    detectedListener.onAppDetected(event.packageName, event.className)
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    fun start() {
        handler.removeCallbacks(poll)
        handler.post(poll)
    }

    fun stop() {
        handler.removeCallbacks(poll)
    }

    companion object {
        const val INTERVAL = 250L
    }
}
