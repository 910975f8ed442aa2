package l0

import android.app.Activity
import android.content.Intent
import android.net.Uri
import applock.applocker.lockapp.password.locker.R

/** "Feedback" choice of the rating dialogs: opens a mail app with the app's name as subject. */
object FeedbackSender {
    fun sendFeedback(activity: Activity) {
        activity.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        )
    }
}
