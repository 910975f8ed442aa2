/*
 * Walks the user through granting autostart, drawing over other apps and usage-stats access, with
 * one checkbox icon per row that switches to the checked drawable once that permission reads as
 * granted. onAttach keeps the host context that every status check and drawable lookup uses.
 * onCreateView builds the binding by hand. onViewCreated reads the current grant state and wires
 * each row to a PermissionRequest subclass whose callback marks that row. Utils.isSyncing is set
 * true in onViewCreated and cleared in onDestroy, and the sheet dismisses itself whenever the
 * autostart check passes, on resume or after an icon update.
 */
package app.lock.sheets

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import applock.applocker.lockapp.password.locker.R
import permission.AppUtils
import permission.AutoStartHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import m2.PermissionDialogBinding
import app.lock.listeners.ClickDispatcher
import app.ui.clicks.ClickDispatcher3
import app.ui.clicks.ClickHandler
import app.ui.clicks.ViewClickListener
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

/**
 * Dialog for enabling required permissions - autostart, display over other apps etc
 */
class PermissionBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Emptied in onDestroyView so that no cached view outlives the view hierarchy it came from.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Set in onAttach and nulled in onDetach. Calls made through ?. do nothing while detached, but
     * the !! sites below throw if they run after detach.
     */
    var hostContext: Context? = null
    val attachedContext get() = context
    val mContext get() = context
    @JvmField
    var activityName = ""
    var checkOverlayPermission = false
    var overlayListener: AppOpsManager.OnOpChangedListener? = null
    var usageListener: AppOpsManager.OnOpChangedListener? = null
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }




    /**
     * Pairs with onViewCreated, which sets the shared flag true for as long as the sheet exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utils.isSyncing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * The shared Utils.onStringCallback is dropped together with the context, so nothing held in
     * that static slot outlives this attachment.
     */
    override fun onDetach() {
        super.onDetach()
        hostContext = null
        Utils.onStringCallback = null
    }

    /**
     * Every resume rechecks autostart, so the sheet closes on its own once AppUtils reports it
     * allowed; while detached nothing is checked.
     */
    override fun onResume() {
        super.onResume()
        hostContext?.also {
            if (AppUtils.isAutostartAllowed(it)) {
                dismiss()
            }
        }
    }

    /**
     * Assigned only in onCreateView, so any access from an earlier lifecycle step throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PermissionDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.permission_dialog_layout, container, false)
        // Children are looked up in layout order; the first missing one is reported
        var missingId = R.id.autoStartLayout
        // Every lookup leaves the block on null with missingId still naming the absent child, so
        // the throw after the block reports it. For example, if btnAllow is absent the message
        // carries its resource name. Only when all thirteen children are found does return view
        // leave the whole function.
        run {
            val autoStartLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAllow
            val btnAllow = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = R.id.displayOver
            val displayOver = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.imageView36
            val imageView36 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imageView37
            val imageView37 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imageView39
            val imageView39 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.imageView41
            val imageView41 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivAutostartCheckbox
            val ivAutostartCheckbox = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivDisplayOverCheckbox
            val ivDisplayOverCheckbox = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivUSageLayout
            val ivUSageLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.ivUsageCheckbox
            val ivUsageCheckbox = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.textView52
            val textView52 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.textView53
            val textView53 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = PermissionDialogBinding(
                view as ConstraintLayout,
                autoStartLayout,
                btnAllow,
                displayOver,
                imageView36,
                imageView37,
                imageView39,
                imageView41,
                ivAutostartCheckbox,
                ivDisplayOverCheckbox,
                ivUSageLayout,
                ivUsageCheckbox,
                textView52,
                textView53
            )
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()

        // The fragment's view sits inside the bottom sheet container, so its parent is what
        // BottomSheetBehavior controls; forcing STATE_EXPANDED shows the whole sheet at once.
        val bottomSheet = requireView().parent as View
        val behavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // activityName stays an empty string when there are no arguments or the key is absent.
        arguments?.apply {
            activityName = getString("activityName", "")
        }

        Utils.isSyncing = true

        // The autostart row is made visible only when the helper reports autostart available. The
        // stored flag "is_autostart_enabled" then picks the icon: false gives the outline drawable
        // and true gives the checked one.
        hostContext?.also {
            val autoStartHelper = AutoStartHelper()
            if (autoStartHelper.isAutoStartAvailable(it)) {
                binding.autoStartLayout.visibility = View.VISIBLE
                if (!PrefsUtil.getFlag(hostContext, "is_autostart_enabled"))
                    ContextCompat.getDrawable(it, R.drawable.ic_checbox_outline_dialog).also {
                        binding.ivAutostartCheckbox.setImageDrawable(it)
                    }
                else ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog).also {
                    binding.ivAutostartCheckbox.setImageDrawable(it)
                }
            }
        }



        // Both checks only ever set the checked icon; a permission that is not granted keeps
        // whatever icon the layout shows.
        updateUsageStatus()
        updateOverlayStatus()

        // This runs outside the availability check, so a true flag marks the autostart icon even
        // when the row stayed hidden. With a null context the drawable is null and the icon is
        // cleared.
        if (PrefsUtil.getFlag(hostContext, "is_autostart_enabled")) {
            hostContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog) }.also {
                binding.ivAutostartCheckbox.setImageDrawable(it)
            }
        }

        binding.btnAllow?.setOnClickListener(ViewClickListener(this, 7))

        // Only a true result changes the icon: it is cleared and then set to the checked drawable.
        // A false result leaves the row unchanged. hostContext!! assumes the sheet is still
        // attached when the callback fires.
        binding.displayOver?.setOnClickListener {
            DisplayOverPermission(hostContext).apply {
                permissionCallback = {
                    if (it)
                        (hostContext!!).also {
                            binding.ivDisplayOverCheckbox.setImageDrawable(null)
                            ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog).also {
                                binding.ivDisplayOverCheckbox.setImageDrawable(it)
                            }
                        }
                }
                // The success value is ignored here; the row changes only through
                // permissionCallback.
                asyncShow { success -> }
            }
        }


        binding.autoStartLayout?.setOnClickListener {
            AutostartPermission(hostContext).also {
                it.permissionCallback = {

                    if (it)
                        (hostContext!!).also {
                            binding.ivAutostartCheckbox.setImageDrawable(null)
                            ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog).also {
                                binding.ivAutostartCheckbox.setImageDrawable(it)
                            }

                        }
                }
            }.asyncShow()
        }

        // This path goes through updatePermissionIcon, so a granted usage result can also dismiss
        // the sheet if autostart is already allowed.
        binding.usageLayout?.setOnClickListener {
            UsagePermission(hostContext).apply {
                permissionCallback = {
                    if (it)
                        updatePermissionIcon("usage")
                }
            }
                .asyncShow()
        }


    }

    fun dismissSheet() = dismiss()

    // The rows' requests: each asks through the row's own click case
    inner class UsagePermission(context: Context?) : PermissionRequest(context, { ClickDispatcher(this@PermissionBottomSheet, 6).onClick(binding.root) }) {
        // Each subclass pairs a grant check with a request lambda that replays one of the sheet's
        // click cases on the root view.
        override fun isGranted(context: Context) = AppUtils.hasUsageStatsPermission(context)
    }

    inner class DisplayOverPermission(context: Context?) : PermissionRequest(context, { ClickDispatcher3(this@PermissionBottomSheet, 7).onClick(binding.root) }) {
        override fun isGranted(context: Context) = AppUtils.canDrawOverlays(context)
    }

    inner class AutostartPermission(context: Context?) : PermissionRequest(context, { ClickHandler(this@PermissionBottomSheet, 9).onClick(binding.root) }) {
        override fun isGranted(context: Context) = AutoStartHelper.isAutoStartEnabled(context)
    }

    /**
     * A null context gives false. Below Android M, canDraw stays true. From M on, a true
     * Settings.canDrawOverlays keeps it true. Otherwise Android 8.0 (API 26) reads the
     * SYSTEM_ALERT_WINDOW app op, so a false canDrawOverlays with MODE_ALLOWED still yields true
     * there, while other versions take canDrawOverlays as the result.
     */
    fun updateOverlayStatus() {
        var hasOverlayPermission = hostContext?.run {
            var canDraw = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                canDraw = if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                    Settings.canDrawOverlays(this)
                } else {
                    // On Android 8.0 the overlay state is read from the app ops instead
                    val appOpsManager = getSystemService(AppOpsManager::class.java)
                    appOpsManager != null && appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        android.os.Process.myUid(), packageName
                    ) == AppOpsManager.MODE_ALLOWED
                }
            }
            canDraw
        } ?: false




        // hostContext!! is safe here only because a null context already made the flag false.
        if (hasOverlayPermission)
            ContextCompat.getDrawable(hostContext!!, R.drawable.ic_checkboc_dialog).also {
                binding.ivDisplayOverCheckbox.setImageDrawable(it)
            }
    }

    /**
     * Grant comes from the GET_USAGE_STATS app op for this app's own uid and package. mode starts
     * at 0, the value of AppOpsManager.MODE_ALLOWED, so below KitKat the check reads as granted. A
     * missing package or a null context gives false.
     */
    fun updateUsageStatus() {
        val grant = hostContext?.run {
            try {
                val appInfo = packageManager.getApplicationInfo(packageName, 0)
                val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                var mode = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mode = appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        appInfo.uid, appInfo.packageName
                    )
                }
                (mode == AppOpsManager.MODE_ALLOWED)
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } ?: false


        if (grant)
            ContextCompat.getDrawable(hostContext!!, R.drawable.ic_checkboc_dialog).also {
                binding.ivUsageCheckbox.setImageDrawable(it)
            }
    }

    /**
     * "usage" and "overlay" each mark their own row. Any other key, null included, marks
     * autostart, but only while the fragment is added. Whatever the key, the sheet's dialog is
     * then dismissed when the activity exists and AppUtils reports autostart allowed. A null
     * context sets a null drawable and clears the icon.
     */
    fun updatePermissionIcon(key: String?) {
        when (key) {
            "usage" -> {
                hostContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog) }.also {
                    binding.ivUsageCheckbox.setImageDrawable(it)
                }
            }

            "overlay" -> {
                hostContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog) }.also {
                    binding.ivDisplayOverCheckbox.setImageDrawable(it)
                }
            }

            else -> {
                if (isAdded)
                    hostContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_checkboc_dialog) }.also {
                        binding.ivAutostartCheckbox.setImageDrawable(it)
                    }
            }

        }
        activity?.also {
            if (AppUtils.isAutostartAllowed(it.applicationContext)) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * The null check limits registration to the first call. Because the field is assigned before
     * the try, a call whose registration throws still leaves the listener set, and later calls
     * return at once. Errors are only logged.
     */
    fun startOverlayWatching() {
        if (overlayListener == null) {
            overlayListener = OverlayOpListener(this)
            try {

                // The ?. cast yields null when there is no context, and no registration happens
                // then.
                var appOpsManager = hostContext?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                var listener = overlayListener
                if (appOpsManager != null) {
                    if (listener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            appOpsManager.startWatchingMode(
                                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, hostContext?.packageName,
                                listener
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e("PermissionBottomSheet", "startOverlayWatching error : ${e.message}")
            }
        }
    }

    /**
     * Works the same way as startOverlayWatching, but watches the usage-stats op; a failure prints
     * its stack trace instead of logging under a tag.
     */
    fun startUsageWatching() {
        if (usageListener == null) {
            usageListener = UsageOpListener(this)
            try {
                val appOpsManager = hostContext?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                val listener = usageListener
                if (appOpsManager != null && listener != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        appOpsManager.startWatchingMode(
                            AppOpsManager.OPSTR_GET_USAGE_STATS, hostContext?.packageName,
                            listener
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
