package app.locker.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process

// MIUI's "start in background" permission, which the lock screen needs on Xiaomi phones
object MiuiPermissionHelper {

    // App op 10021 is MIUI's background-start op; elsewhere the check can't fail
    fun hasBackgroundStartPermission(context: Context): Boolean = try {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val check = AppOpsManager::class.java.getMethod(
            "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
        )
        check.invoke(appOps, 10021, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        true
    }

    // MIUI's permission editor for [packageName]
    fun getPermissionIntent(context: Context?, packageName: String?): Intent =
        Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", packageName)

    fun buildIntent(context: Context?, packageName: String?) = getPermissionIntent(context, packageName)
}

object MiuiPermissionUtil {
    fun isBackgroundStartAllowed(context: Context) = MiuiPermissionHelper.hasBackgroundStartPermission(context)
}
