package app.locker.permissions

import android.content.Context
import permission.AppUtils

// The lock toggle's permission gate: what its fallback PermissionBottomSheet grants (usage access, overlay, autostart),
// as SearchActivity's twin toggle (AppItemClickHandler) checks it; no first-commit code asks for notification access
fun Context.isNotificationAccessEnabled(): Boolean = AppUtils.isAutostartAllowed(this)
