/*
 * Routes a tap to one of eleven behaviours chosen by the integer kind, casting target to the
 * screen, sheet or window that kind expects. Callers pair a target with its kind through the
 * primary constructor. The two secondary constructors fix kind 0 for a lock overlay and kind 1 for
 * the usage-check activity. The listener keeps only that pair. onClick reads and writes state on
 * the target, such as the overlay's last click time and dialog binding or a fragment's selected
 * tab, and shared flags on Utils. Any kind outside 0 to 9 falls to the else branch, which finishes
 * a MediaActivity.
 */
package app.ui.clicks

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import applock.applocker.lockapp.password.locker.ui.activities.WelcomeActivity
import com.media.gallery.ui.activities.MediaActivity
import databinding.IconHideDialogBinding
import dialogs.DeleteDialogBinding
import app.ui.home.HomeFragment
import app.lock.listeners.DeleteConfirmClickListener
import app.lock.listeners.DialogActionListener
import app.lock.listeners.DialogDismissClickListener
import app.lock.listeners.DismissDialogClickListener2
import app.lock.sheets.FingerprintRegisterSheet
import bundles.ReminderRunnable
import app.locker.utils.Utils
import java.io.File

/**
 * target must be the type that the branch for kind casts to; a mismatch is not caught when the
 * listener is built and only throws ClassCastException when the view is clicked.
 */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

    constructor(activity: CheckActivity) : this(activity, 1) // the usage-access button

    constructor(overlay: LockOverlayWindow) : this(overlay, 0) // the lock window's hide-icon button

    override fun onClick(v: View?) {

        // Each branch casts target with an unchecked as, so the kind number alone decides the
        // behaviour.
        when (kind) {
            // 0: LockOverlayWindow
            0 -> {
                val overlay = target as LockOverlayWindow
                // Ignore clicks within one second of the previous one
                if (SystemClock.elapsedRealtime() - overlay.lastClickTime < 1000) return
                overlay.lastClickTime = SystemClock.elapsedRealtime()

                // Only show the dialog when it is not already attached to a window
                if (overlay.overlayBinding?.root?.windowToken == null) {

                    // In portrait the width fills the screen; in landscape it is half of
                    // overlay.width, for example 2400 gives 1200. Height always fills, and the
                    // window type is the overlay type on O and later and the system-alert type
                    // below it.
                    var params = WindowManager.LayoutParams(
                        if (!LockService.isLandscape) {
                            WindowManager.LayoutParams.MATCH_PARENT
                        } else {
                            (overlay.width / 2)
                        },
                        WindowManager.LayoutParams.MATCH_PARENT,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                    )

                    // Bottom gravity anchors the half-width landscape window to the lower edge.
                    params.gravity = Gravity.BOTTOM

                    val layoutInflater =
                        overlay.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    // Kept on the overlay rather than in a local, so the same manager stays
                    // reachable through the overlay after this method returns.
                    overlay.overlayWindowManager =
                        overlay.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                    val binding = IconHideDialogBinding.inflate(layoutInflater)
                    // These flags keep the status and navigation bars hidden while the dialog sits
                    // over the lock screen.
                    binding.root.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    // Both buttons receive the overlay and this exact binding, with variant 0.
                    binding.btnOk.setOnClickListener(LockClickListener(overlay, binding, 0))
                    binding.btnCancel.setOnClickListener(ActionClickListener(overlay, binding, 0))


                    // The safe call skips adding the view if no window manager came back.
                    overlay.overlayWindowManager?.addView(binding.root, params)

                    // Stored only after addView, so the next click's windowToken check sees the
                    // attached root and does not add another one.
                    overlay.overlayBinding = binding

                }
            }

            // 1: CheckActivity
            1 -> {
                val activity = target as CheckActivity
                var granted = false
                // If the package lookup throws NameNotFoundException, granted stays false and the
                // user is still sent to the settings screen.
                try {
                    val applicationInfo = activity.packageManager.getApplicationInfo(activity.packageName, 0)
                    val appOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = appOpsManager.checkOpNoThrow(
                        "android:get_usage_stats",
                        applicationInfo.uid,
                        applicationInfo.packageName
                    )
                    // Only MODE_ALLOWED counts as granted; modes such as default or ignored fall
                    // through to the settings path.
                    granted = (mode == AppOpsManager.MODE_ALLOWED)
                } catch (_: PackageManager.NameNotFoundException) {
                }
                if (!granted) {
                    // Watching starts before the settings screen opens. The result comes back to
                    // the activity under request code 1000.
                    activity.startWatchingUsageStats()
                    activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1000)
                    // Clearing every pending callback and message first leaves only one queued
                    // reminder, even after repeated taps. ReminderRunnable with variant 2 then
                    // runs 500 ms later.
                    activity.handler.removeCallbacksAndMessages(null)
                    activity.handler.postDelayed(ReminderRunnable(activity, 2), 500L)
                }
            }
            // 2: IntruderActivity
            2 -> {
                val activity = target as IntruderActivity
                val adapterRef = activity.adapter

                // With nothing selected, only a toast is shown and no dialog is built.
                if (adapterRef.getSelectedIntruders().size == 0) {
                    Toast.makeText(activity, activity.getString(R.string.choose_atleast_one_image), Toast.LENGTH_SHORT).show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    val dialogBinding = DeleteDialogBinding.inflate(activity.getLayoutInflater())
                    builder.setView(dialogBinding.getRoot())
                    val dialog = builder.create()
                    // The delete button gets the "deleteAll" action together with the activity,
                    // while the cancel button only gets the dialog.
                    dialogBinding.btnDelete.setOnClickListener(
                        DeleteConfirmClickListener(dialog, "deleteAll", activity)
                    )
                    dialogBinding.btnCancel.setOnClickListener(DismissDialogClickListener2(dialog, 0))
                    val window = dialog.getWindow()
                    if (window != null) {
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background shows behind the content.
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    // A dialog shown on a destroyed activity has no valid window, so in that case
                    // the dialog is built and then dropped without showing.
                    if (!activity.isDestroyed()) {
                        dialog.show()
                    }
                }
            }
            // 3: IntruderDetailActivity
            3 -> {
                val activity = target as IntruderDetailActivity
                // The intruder is read when the click happens and handed to the delete listener,
                // so the delete acts on the record shown at that moment.
                val intruderRef = activity.intruder
                val builder = AlertDialog.Builder(activity)
                val dialogBinding = DeleteDialogBinding.inflate(activity.getLayoutInflater())
                builder.setView(dialogBinding.getRoot())
                val dialog = builder.create()
                dialogBinding.btnDelete.setOnClickListener(
                    DialogActionListener(dialog, intruderRef, activity)
                )
                dialogBinding.btnCancel.setOnClickListener(DialogDismissClickListener(dialog, 0))
                val window = dialog.getWindow()
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
                if (!activity.isDestroyed()) {
                    dialog.show()
                }
            }
            // 4: MainActivity
            4 -> {
                val activity = target as MainActivity
                val binding = activity.binding
                // The two tab indicators swap so that vault shows as selected, and then the pager
                // moves to page 1. INVISIBLE keeps the hidden layouts' space, so the bar does not
                // shift.
                binding.appsSelectedLayout.visibility = View.INVISIBLE
                binding.appsUnselectedLayout.visibility = View.VISIBLE
                binding.vaultUnselectedLayout.visibility = View.INVISIBLE
                binding.vaultSelectedLayout.visibility = View.VISIBLE
                binding.viewPager.setCurrentItem(1)
            }
            // 5: PhotoViewerActivity
            5 -> {
                val activity = target as PhotoViewerActivity
                // When the activity refuses the click, nothing is shared and Utils.isVaultLoaded
                // is left unchanged.
                if (activity.isClickAllowed()) {
                    Utils.isVaultLoaded = true

                    val mediaList = activity.mediaList
                    val binding = activity.binding
                    // The pager's current index picks the item from mediaList, so the two must
                    // stay the same length and order.
                    val posItem = mediaList[binding.viewPager.currentItem]
                    // The file is shared through a content URI from the FileProvider instead of a
                    // raw file path.
                    val itemUri = FileProvider.getUriForFile(
                        activity, "applock.applocker.lockapp.password.locker", File(posItem.previewPath)
                    )
                    // A one-item list is sent with ACTION_SEND_MULTIPLE, which is why the stream
                    // goes in as a parcelable array list.
                    val uris = arrayListOf<Uri>(itemUri)
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        shareIntent.setType("*/*")
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
                    } catch (e: Exception) {
                        // A failure to start the chooser is only logged, and the user gets no
                        // message.
                        Log.e("VaultActivity", e.message.toString())
                    }
                }
            }
            // 6: VaultActivity
            6 -> {
                val activity = target as VaultActivity
                activity.finish()
            }

            // 7: WelcomeActivity
            7 -> {
                val activity = target as WelcomeActivity
                try {
                    // A Custom Tab opens the policy page; any exception, for example when nothing
                    // can handle the intent, is only logged under the activity's tag.
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(
                        activity,
                        Uri.parse("https://app-privacy.example/2022/07/privacy-policy.html")
                    )
                } catch (e: Exception) {
                    Log.e(activity.logTag, "preparePrivacyText error: ${e.message}")
                }
            }
            // 8: FingerprintRegisterSheet
            8 -> {
                val sheet = target as FingerprintRegisterSheet
                // The sheet is dismissed before settings opens. Utils.isPasswordSet is set even
                // when hostActivity returns null and nothing is launched.
                sheet.dismiss()
                val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                settingsIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                Utils.isPasswordSet = true
                val activity = sheet.hostActivity()
                // The settings result comes back to the host activity under request code 909090.
                activity?.startActivityForResult(Intent(Settings.ACTION_SETTINGS), 909090)
            }
            // 9: HomeFragment
            9 -> {
                val fragment = target as HomeFragment
                // Tab 2 marks the locked-apps list as the active one.
                fragment.selectedTab = 2
                val adapter = fragment.adapter
                // The adapter may be null, in which case the list is not refreshed, but the scroll
                // to the top and the styling below still run.
                adapter?.updateList(fragment.lockedApps)
                fragment.binding?.rvApp?.scrollToPosition(0)
                // The empty placeholder shows only when lockedApps has no entries; otherwise it is
                // GONE and takes no space.
                if (fragment.lockedApps.isEmpty()) {
                    fragment.binding?.emptyLayout?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.emptyLayout?.visibility = View.GONE
                }
                val context = fragment.mContext
                // The locked tab gets the teal tint and white text, while the other two tabs have
                // their tint cleared and get the secondary text colour, so only one tab looks
                // selected.
                fragment.binding?.tvLocked?.backgroundTintList = context?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.teal_200
                    )
                }
                fragment.binding?.tvLocked?.setTextColor(
                    ContextCompat.getColor(
                        fragment.mContext!!,
                        R.color.white_uc
                    )
                )
                fragment.binding?.tvAll?.setBackgroundTintList(null)
                fragment.binding?.tvAll?.setTextColor(
                    ContextCompat.getColor(
                        fragment.mContext!!,
                        R.color.secondary_text_variant
                    )
                )
                fragment.binding?.tvRecommened?.setBackgroundTintList(null)
                fragment.binding?.tvRecommened?.setTextColor(
                    ContextCompat.getColor(
                        fragment.mContext!!,
                        R.color.secondary_text_variant
                    )
                )
            }
            // Any other kind: MediaActivity
            else -> {
                // Any kind not matched above is treated as a MediaActivity and finished.
                val mediaActivity = target as MediaActivity
                mediaActivity.finish()
            }
        }
    }

}
