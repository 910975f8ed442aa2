package helpers

import android.app.Activity
import android.content.Context
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.App

object AppConfig {
    /** Intruder selfies taken since the intruder list was last opened. */
    var intruderCount = 0

    /** The launcher icon in use (the camouflage one when set). */
    fun getAppIconRes(context: Context): Int = Utils.getLauncherIconRes(context)

    /** Puts the saved language on the activity's resources. */
    fun applyLanguage(activity: Activity) {
        val res = App.localeHelper?.wrapContext(activity)?.resources ?: return
        activity.resources.updateConfiguration(res.configuration, res.displayMetrics)
    }
}
