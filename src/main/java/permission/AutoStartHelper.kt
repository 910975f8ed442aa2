package permission

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.locker.utils.PrefsUtil
import java.util.Locale

// The makers' own auto-start screens, which keep a background lock service alive on their phones
class AutoStartHelper {

    fun isAutoStartAvailable(context: Context): Boolean = autoStartScreen() != null

    // Opens the maker's auto-start screen (the app's details page if it can't be opened); result 9089
    fun openAutoStartSettings(activity: Activity) {
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivityForResult(autoStartScreen()?.let { Intent().setComponent(it) } ?: details, 9089)
        } catch (e: Exception) {
            activity.startActivityForResult(details, 9089)
        }
    }

    companion object {
        private val screens = mapOf(
            "xiaomi" to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            "vivo" to ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            "huawei" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "honor" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "tecno" to ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity")
        )

        fun autoStartScreen(): ComponentName? = screens[Build.MANUFACTURER.lowercase(Locale.ROOT)]

        // The makers' switch can't be read: it counts as on once the user was sent to that screen
        fun isAutoStartEnabled(context: Context): Boolean = PrefsUtil.getBoolean(context, "is_autostart_enabled")
    }
}
