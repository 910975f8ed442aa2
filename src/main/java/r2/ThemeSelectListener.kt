package r2

import android.view.View
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity

/** Theme popup, "system default" row: applies the system's night mode and closes the popup. */
class ThemeSelectListener(private val activity: SettingActivity, private val theme: String, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.changeTheme(activity.getString(R.string.system_default), theme)
        activity.popupWindow.dismiss()
    }
}
