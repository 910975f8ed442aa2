/*
 * Handles clicks for many screens through one listener class: the integer `method` picks a branch,
 * and `owner` is cast to the type that branch needs. A mismatched pair throws ClassCastException
 * on click, and values outside 0 to 11 do nothing because the `when` has no else branch. Most
 * branches only dismiss a sheet or dialog, or change views on the owner. Others launch screens or
 * callbacks. Sheet branches dismiss first and then call the sheet's optional listener, so a null
 * listener only closes the sheet.
 */
package app.lock.listeners

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.lock.sheets.AskSecurityQuestionSheet
import app.lock.sheets.PermissionBottomSheet
import app.lock.sheets.PreventFileLossBottomSheet
import app.lock.sheets.UninstallSheetFragment
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import app.ui.home.HomeFragment
import app.ui.home.VaultFragment
import app.ui.home.VaultVideoFragment
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.GalleryActivityX
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import applock.applocker.lockapp.password.locker.ui.activities.WelcomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import storage.StorageChecker

class ClickDispatcher(private val owner: Any, private val method: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (method) {
            0 -> { (owner as PhotoViewerActivity).finish() }
            1 -> { (owner as AlertDialog).dismiss() }
            2 -> { (owner as BottomSheetDialog).dismiss() }
            3 -> {
                val activity = owner as VaultActivity
                // An interstitial ad is requested whenever none is loaded, even if the click is
                // then rejected by isClickAllowed.
                if ((activity.application as App).interAd == null) {
                    (activity.application as App).loadInterstitialAd()
                }
                if (activity.isClickAllowed()) {
                    if (!StorageChecker.hasFreeSpace()) {
                        Toast.makeText(activity, activity.getString(R.string.disk_is_full), Toast.LENGTH_LONG).show()
                    } else {
                        // Any value other than "photo" is treated as video. For example, "audio"
                        // opens the gallery with type "video" and pickVideoRequestCode.
                        val mediaType = if (activity.mediaType == "photo") "photo" else "video"
                        val searchPhoto = Intent(activity, GalleryActivityX::class.java)
                        searchPhoto.putExtra("type", mediaType)
                        if (mediaType == "photo") {
                            activity.startActivityForResult(searchPhoto, activity.pickImageRequestCode)
                        } else {
                            activity.startActivityForResult(searchPhoto, activity.pickVideoRequestCode)
                        }
                    }
                }
            }
            4 -> {
                val activity = owner as WelcomeActivity
                val prefs = activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
                prefs.edit().putBoolean("IS_RATED_ON_LOCK", true).apply()
                PrefsUtil.setBoolean(activity, "is_welcome_screen_shown", true)
                PrefsUtil.setBoolean(activity, "is_first_time", true)

                // The target is the stored camouflage alias only when camouflage is enabled and
                // the alias is non-empty. Otherwise it is SplashActivity. A null alias with
                // camouflage enabled throws at the !! check.
                val className = if (PrefsUtil.getBoolean(activity, "is_camouflage_enabled")) {
                    val alias = PrefsUtil.getString(activity, "camouflage_component")
                    if (alias!!.isNotEmpty()) alias else SplashActivity::class.java.name
                } else { SplashActivity::class.java.name }

                // An explicit component in this package lets a stored alias class name be
                // launched. Finishing removes the welcome screen from the back stack.
                val component = ComponentName(activity.packageName, className)
                val intent = Intent()
                intent.component = component
                activity.startActivity(intent)
                activity.finish()
            }
            5 -> {
                val dialog = owner as AskSecurityQuestionSheet
                dialog.dismissSheet()
                dialog.listener?.onComplete()
            }
            6 -> {
                val dialog = owner as PermissionBottomSheet
                val ctx = dialog.context
                // Stays false when the sheet has no context, so the settings branch below runs.
                var usagePermission = false
                if (ctx != null) {
                    usagePermission = try {
                        val applicationInfo = ctx.packageManager.getApplicationInfo(ctx.packageName, 0)
                        val appOps = ctx.getSystemService("appops") as AppOpsManager
                        // checkOpNoThrow returns a mode rather than throwing. Only MODE_ALLOWED
                        // counts as granted.
                        appOps.checkOpNoThrow(
                            "android:get_usage_stats",
                            applicationInfo.uid,
                            applicationInfo.packageName
                        ) == AppOpsManager.MODE_ALLOWED
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A missing package entry is treated as permission not granted.
                        false
                    }
                }
                // When access is already granted, the click does nothing and the sheet stays open.
                if (!usagePermission) {
                    // The flag is set and usage watching is started before the settings screen
                    // opens with request code 1000.
                    Utils.isLocked = true
                    dialog.startUsageWatching()
                    (dialog.context as Activity).startActivityForResult(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                        1000
                    )
                    // The sheet is dismissed 500 ms later, after the settings launch has been
                    // requested.
                    Handler(Looper.getMainLooper()).postDelayed({ dialog.dismissSheet() }, 500)
                }
            }
            7 -> {
                val sheet = owner as PreventFileLossBottomSheet
                sheet.dismissSheet()
                sheet.listener?.onActionRequested()
            }
            8 -> {
                val sheet = owner as UninstallSheetFragment
                sheet.dismissSheet()
                // Passes the current device admin state to the listener after the sheet is
                // dismissed.
                sheet.listener?.onActivateClicked(sheet.isDeviceAdminActive())
            }
            9 -> {
                // Selects tab 0 and shows the full allApps list from the top. tvAll is highlighted
                // with a teal tint and white text, while the other two tabs lose their tint. The
                // !! on each color means the fragment must have a context when clicked.
                val fragment = owner as HomeFragment
                fragment.selectedTab = 0
                fragment.binding?.emptyLayout?.visibility = View.GONE
                fragment.adapter?.updateList(fragment.allApps)
                fragment.binding?.rvApp?.scrollToPosition(0)
                fragment.binding?.tvAll?.backgroundTintList =
                    fragment.context?.let {
                        ContextCompat.getColorStateList(
                            it, R.color.teal_200
                        )
                    }
                fragment.binding?.tvAll?.setTextColor(fragment.context?.let {
                    ContextCompat.getColor(
                        it, R.color.white_uc
                    )
                }!!)
                fragment.binding?.tvLocked?.backgroundTintList = null
                fragment.binding?.tvLocked?.setTextColor(fragment.context?.let {
                    ContextCompat.getColor(
                        it, R.color.secondary_text_variant
                    )
                }!!)
                fragment.binding?.tvRecommened?.backgroundTintList = null
                fragment.binding?.tvRecommened?.setTextColor(fragment.context?.let {
                    ContextCompat.getColor(
                        it, R.color.secondary_text_variant
                    )
                }!!)
            }
            10 -> {
                val fragment = owner as VaultVideoFragment
                val player = fragment.player
                // The overlay is toggled only while a player exists and is paused. Taps during
                // playback are ignored.
                if (player != null && !player.isPlaying) {
                    // topNav always follows bottomLayout's visibility, so the two views show and
                    // hide together.
                    if (fragment.bottomLayout.visibility == View.VISIBLE) {
                        fragment.bottomLayout.visibility = View.GONE
                        fragment.topNav.visibility = View.GONE
                    } else {
                        fragment.bottomLayout.visibility = View.VISIBLE
                        fragment.topNav.visibility = View.VISIBLE
                    }
                }
            }
            11 -> {
                val fragment = owner as VaultFragment
                // Recovery runs only when isClickAllowed returns true.
                if (fragment.isClickAllowed()) {
                    fragment.recoverData("video")
                }
            }
        }
    }
}
