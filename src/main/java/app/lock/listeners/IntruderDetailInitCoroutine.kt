package app.lock.listeners

import android.annotation.SuppressLint
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.PrefsStore
import java.text.SimpleDateFormat
import java.util.Calendar

suspend fun IntruderDetailInitCoroutine(activity: IntruderDetailActivity) {
    val intruder = activity.intruder!!
    // first: name shown for the package, second: image source
    val pair = Utils.getAppNameAndIcon(activity, intruder.packageName)
    withContext(Dispatchers.Main) {
        val binding = activity.binding
        Glide.with(activity)
            .load(pair.second)
            .override(100, 100)
            .placeholder(R.drawable.ic_intruder)
            .into(binding.image)
        binding.name.text = if (pair.first != null) pair.first else PrefsStore(activity).getString(
            intruder.packageName,
            ""
        )
        val dateTime = intruder.dateTime
        var date: String?
        date = try {
            @SuppressLint("SimpleDateFormat") val format =
                SimpleDateFormat("MMM,dd,yyyy | hh:mm a")
            val cal = Calendar.getInstance()
            cal.timeInMillis = dateTime
            format.format(cal.time)
        } catch (e: Exception) {
            null
        }
        binding.date.text = date
    }
}
