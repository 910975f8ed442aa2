package bundles

import android.content.Intent
import android.view.View
import app.lock.sheets.PermissionBottomSheet
import app.ui.clicks.LockOverlayWindow
import applock.applocker.lockapp.password.locker.ui.activities.PermissionTransparentActivity
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity

/** Delayed steps posted by several screens; [kind] picks the step for [host]. */
class DelayedActionRunnable(private val host: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // fingerprint accepted: unlock
            1 -> (host as LockOverlayWindow).closeWindow()
            // fingerprint locked out: drop the notice
            2 -> (host as LockOverlayWindow).binding.lockedText.visibility = View.GONE
            // page removed from the viewer: close it when none is left
            3 -> {
                val activity = host as PhotoViewerActivity
                if (activity.pagerAdapter?.itemCount == 0) activity.finish()
            }
            // overlay settings opened: close the permission sheet
            4 -> {
                val sheet = host as PermissionBottomSheet
                sheet.dismiss()
                sheet.checkOverlayPermission = true
            }
            // usage-access settings opened: show the guide over it
            else -> {
                val sheet = host as PermissionBottomSheet
                sheet.startActivity(Intent(sheet.requireContext(), PermissionTransparentActivity::class.java))
            }
        }
    }
}
