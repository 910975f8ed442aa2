package detector

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import app.bundle2.HasUsageEventFilter
import app.bundle2.UsageEventUnwrapper
import app.locker.utils.UsageEventWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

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
    private var lastQueryTime = System.currentTimeMillis()
    private var polling: Disposable? = null

    // The events since the last look: a resume carries its event, anything else none
    private fun newEvents(): List<UsageEventWrapper> {
        val now = System.currentTimeMillis()
        val events = usageStatsManager.queryEvents(lastQueryTime, now)
        lastQueryTime = now
        val list = ArrayList<UsageEventWrapper>()
        while (events.hasNextEvent()) {
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            list.add(UsageEventWrapper(event.takeIf { it.eventType == UsageEvents.Event.ACTIVITY_RESUMED }))
        }
        return list
    }

    @Suppress("UNCHECKED_CAST")
    fun start() {
        polling?.dispose()
        polling = Observable.interval(0, INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMapIterable { newEvents() }
            .filter(HasUsageEventFilter.TYPE_0 as Predicate<UsageEventWrapper>)
            .map(UsageEventUnwrapper.TYPE_0 as Function<UsageEventWrapper, UsageEvents.Event>)
            .subscribe { detectedListener.onAppDetected(it.packageName, it.className) }
    }

    fun stop() {
        polling?.dispose()
    }

    companion object {
        const val INTERVAL = 250L
    }
}
