package helpers

import android.content.Context
import app.locker.utils.Utils
import applock.applocker.lockapp.password.locker.App

object AppConfig {
    /** Intruder selfies taken since the intruder list was last opened. */
    var intruderCount = 0

    /** The app's launcher icon (the camouflage one when set). */
    fun getAppIconRes(context: Context) = Utils.getLauncherIconRes(context)

    /** Gives [context]'s resources the language chosen in the app. */
    fun applyLanguage(context: Context) {
        val wrapped = App.appInitializer?.wrapContext(context) ?: return
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(wrapped.resources.configuration, context.resources.displayMetrics)
    }
}
