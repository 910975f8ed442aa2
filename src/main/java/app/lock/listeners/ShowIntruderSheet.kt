/*
 * Looks up an app's name and icon for an intruder record on the calling context, then switches to
 * the main thread to fill the activity's dialog with that icon, the name and the capture time. The
 * nested filler only touches views, so `run` wraps it in `withContext(Dispatchers.Main)`; calling
 * the filler directly from another thread would update views off the main thread.
 */
package app.lock.listeners

import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imaging.ImageRequests
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowIntruderSheet(
    private val activity: MainActivity,
    private val intruder: Intruder
) {
    suspend fun run() {
        val pair = Utils.getAppNameAndIcon(activity, intruder.packageName)
        withContext(Dispatchers.Main) {
            IntruderSheetFiller(activity, pair, intruder).invokeSuspend()
        }
    }

    class IntruderSheetFiller(
        private val activity: MainActivity,
        private val pair: Pair<String?, Any?>,
        private val intruder: Intruder
    ) {
        fun invokeSuspend() {
            (ImageRequests.applySizeAndPlaceholder(
                100, 100,
                Glide.with(activity).load(pair.second),
                R.drawable.ic_intruder
            ) as RequestBuilder<*>).into(activity.dialogBinding.appIcon)
            // Falls back to an empty name when the pair has none
            activity.dialogBinding.appName.text = pair.first
                ?: ""
            // The pattern gives an abbreviated month, two-digit day, four-digit year, then 12-hour
            // time with an AM/PM marker. Any exception while formatting sets the date text to
            // null.
            activity.dialogBinding.dateText.text = try {
                val sdf = SimpleDateFormat("MMM,dd,yyyy | hh:mm a")
                val cal = Calendar.getInstance()
                cal.timeInMillis = intruder.dateTime
                sdf.format(cal.time)
            } catch (e: Exception) {
                null
            }
        }
    }
}
