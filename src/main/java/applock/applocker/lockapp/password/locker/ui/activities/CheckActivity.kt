/*
 * A checklist screen showing whether the app holds device admin, usage access,
 * draw-over-other-apps and, where the device offers it, auto-start. onCreate sets the first state
 * of each row, and onResume rebuilds the auto-start row. Buttons hand off to click listener
 * classes, and their system screens report back through onActivityResult, which redraws the
 * matching row and may restart LockService. Bottom-sheet callbacks (onDismiss, onComplete,
 * onQuestionSelected) refresh the admin row and chain the security-question sheets. The
 * usage-stats watcher and the shared Utils.onBooleanCallback are set while the screen lives and
 * released in onDestroy.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import applock.applocker.lockapp.password.locker.service.LockService

import permission.AppUtils
import permission.AutoStartHelper

import viewmodel.Logger
import logging.ErrorLogger

import androidx.appcompat.app.AppCompatActivity

import app.ui.clicks.ClickDispatcher
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickHandler

import databinding.ActivityCheckBinding

import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.AdminStatusToaster
import app.lock.listeners.AppOpChangedHandler

import app.lock.sheets.AskSecurityQuestionSheet
import app.lock.sheets.SecurityQuestionSheet
import app.lock.sheets.UninstallSheetFragment

import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

/**
 * Implements three sheet callback interfaces so the uninstall and security-question sheets can
 * report back to this activity.
 */
class CheckActivity : AppCompatActivity(), UninstallSheetFragment.DismissCallback,
    AskSecurityQuestionSheet.SecurityQuestionListener, SecurityQuestionSheet.SecurityQuestionListener {

    private lateinit var binding: ActivityCheckBinding
    /**
     * Request code for the add-device-admin screen; onActivateClicked sends it and
     * onActivityResult matches on it.
     */
    private val deviceAdminRequestCode = 111
    private lateinit var dpm: DevicePolicyManager
    private lateinit var adminComponent: ComponentName
    /**
     * Non-null only while a watcher is registered with AppOpsManager; startWatchingUsageStats and
     * stopWatchingUsageStats test and reset it.
     */
    private var usageStatsListener: AppOpsManager.OnOpChangedListener? = null
    @JvmField var appOpsListener: AppOpsManager.OnOpChangedListener? = null

    /**
     * Bound to the main looper; onDestroy clears every queued callback and message on it.
     */
    val handler = Handler(Looper.getMainLooper())


    /**
     * Registers at most one AppOpChangedHandler for usage-stats op changes on this package; a
     * second call is skipped while the field is set.
     */
    fun startWatchingUsageStats() {
        if (usageStatsListener == null) {
            // Assigned before the try, so if registration throws the field stays set and later
            // calls skip registering until stopWatchingUsageStats clears it.
            usageStatsListener = AppOpChangedHandler(this)
            try {
                val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                appOpsManager?.let { nonNullAppOpsManager ->
                    usageStatsListener?.let { nonNullListener ->
                        nonNullAppOpsManager.startWatchingMode(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            packageName,
                            nonNullListener
                        )
                    }
                }
            } catch (e: Throwable) {
                // Failures are only printed; the screen goes on without the watcher.
                e.printStackTrace()
            }
        }
    }


    /**
     * Unregisters the watcher when one exists and a manager is available, then clears the field
     * either way so a later start can register again.
     */
    fun stopWatchingUsageStats() {
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?

        if (usageStatsListener != null && appOpsManager != null)
            // The !! relies on the null check in the same condition.
            appOpsManager.stopWatchingMode(usageStatsListener!!)
        usageStatsListener = null
    }


    /**
     * Returns the DeviceAdmin component built in onCreate; calling this earlier throws because the
     * lateinit field is unset.
     */
    fun getDeviceAdminComponent(): ComponentName {
        return adminComponent
    }

    override fun attachBaseContext(base: Context) {
        // Passes the base context through App.localeHelper before the activity's resources are set
        // up, so every getString here resolves against the wrapped context.
        super.attachBaseContext(App.localeHelper?.wrapContext(base))

    }

    /**
     * After one security-question step reports completion, opens SecurityQuestionSheet with an
     * empty argument Bundle.
     */
    override fun onComplete() {
        SecurityQuestionSheet.newInstance(Bundle()).show(
            supportFragmentManager,
            "SecurityQuestionBottomSheet"
        )
    }

    /**
     * Only the value "set" shows a confirmation toast; any other value does nothing.
     */
    override fun onQuestionSelected(value: String) {
        if (value == "set")
            Toast.makeText(
                this,
                getString(R.string.security_question_set_successfully),
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Each request code redraws one checklist row from the live system state, not from resultCode,
     * so a denied or cancelled request leaves the row showing as not granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == deviceAdminRequestCode) {
            // Asks DevicePolicyManager again, so the row turns filled only when the admin is
            // really active.
            if (dpm.isAdminActive(getDeviceAdminComponent())) {
                binding.btnEnable.visibility = View.GONE
                binding.ivAdvanceProtect.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_protect_filled
                    )
                )

                // ask Security question
                if (PrefsUtil.getString(
                        this,
                        "security_question"
                    ) == ""
                ) {
                    // Opened only when the value stored under "security_question" equals an empty
                    // string, so a user who already set one is not asked again.
                    AskSecurityQuestionSheet().apply {
                        arguments = Bundle()
                    }.show(
                        supportFragmentManager,
                        "AskSecurityQuestionBottomSheet"
                    )
                }
            }
        } else if (requestCode == 1000) {
            // When AppUtils reports auto-start as allowed, LockService is started again before the
            // usage row is redrawn.
            if (AppUtils.isAutostartAllowed(this)) {
                val useStartService = true
                if (AppUtils.isAutostartAllowed(this)) {
                    try {
                        if (useStartService) {
                            val serviceIntent = Intent(this, LockService::class.java)
                            // LockService receives this action string on its start intent.
                            serviceIntent.action = "APP_START_SERVICE_ACTION"
                            startService(serviceIntent)
                        } else {
                            ContextCompat.startForegroundService(
                                this,
                                Intent(this, LockService::class.java)
                            )
                        }
                    } catch (e: Exception) {
                        // A failed start is logged and not rethrown, so the row update below still
                        // runs.
                        ErrorLogger.logError(
                            e,
                            StringBuilder("StartServiceOnBootReceiver error : "),
                            "OnBootReceiver"
                        )
                    }
                }
            }
            // The filled icon and tint show usage access as granted and hide the button; otherwise
            // the button stays visible for another try.
            if (AppUtils.hasUsageStatsPermission(this)) {
                binding.ivUsage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_usage_access_filled
                    )
                )
                binding.ivUsage.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.icon_secondary_color
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnUsage.visibility = View.GONE
            } else {
                binding.btnUsage.visibility = View.VISIBLE


            }
        } else if (requestCode == 2000) {
            // Same service restart as the 1000 branch, followed by a redraw of the overlay row.
            if (AppUtils.isAutostartAllowed(this)) {
                val useStartService = true
                if (AppUtils.isAutostartAllowed(this)) {
                    try {
                        if (useStartService) {
                            val serviceIntent = Intent(this, LockService::class.java)
                            serviceIntent.action = "APP_START_SERVICE_ACTION"
                            startService(serviceIntent)
                        } else {
                            ContextCompat.startForegroundService(
                                this,
                                Intent(this, LockService::class.java)
                            )
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(
                            e,
                            StringBuilder("StartServiceOnBootReceiver error : "),
                            "OnBootReceiver"
                        )
                    }
                }
            }
            // Granted overlay permission fills and tints the icon and hides its button; otherwise
            // the button is shown again.
            if (AppUtils.canDrawOverlays(this)) {
                binding.ivDisplayOVer.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_draw_over_filled
                    )
                )
                binding.ivDisplayOVer.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.icon_secondary_color
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnDrawOver.visibility = View.GONE
            } else {
                binding.btnDrawOver.visibility = View.VISIBLE
            }
        } else if (requestCode == 9089) {
            // Same service restart, followed by a redraw of the auto-start row.
            if (AppUtils.isAutostartAllowed(this)) {
                val useStartService = true
                if (AppUtils.isAutostartAllowed(this)) {
                    try {
                        if (useStartService) {
                            val serviceIntent = Intent(this, LockService::class.java)
                            serviceIntent.action = "APP_START_SERVICE_ACTION"
                            startService(serviceIntent)
                        } else {
                            ContextCompat.startForegroundService(
                                this,
                                Intent(this, LockService::class.java)
                            )
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(
                            e,
                            StringBuilder("StartServiceOnBootReceiver error : "),
                            "OnBootReceiver"
                        )
                    }
                }
            }
            // This row reads the saved "is_autostart_enabled" flag, not a system query, so it
            // changes only once that flag is written.
            if (!PrefsUtil.getBoolean(this, "is_autostart_enabled")) {
                binding.ivAutoStart.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_auto_start
                    )
                )
                // Not enabled: plain icon tinted grey with the enable button shown; the else
                // branch uses the filled icon, secondary tint and hides the button.
                binding.ivAutoStart.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.grey
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnAutoStart.visibility = View.VISIBLE
            } else {
                binding.ivAutoStart.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_auto_start_icon_fill
                    )
                )
                binding.ivAutoStart.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.icon_secondary_color
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnAutoStart.visibility = View.GONE
            }
        }

    }

    /**
     * Passes back presses to the dispatcher, so any registered back callbacks run before the
     * default finish.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The binding must be inflated before setContentView, and dpm and adminComponent set before
     * any admin check, because onActivityResult and onDismiss use both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logEvent(this, "check_activity_created")
        binding = ActivityCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dpm =
            getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        adminComponent = ComponentName(this, DeviceAdmin::class.java)
        // The first state for each row comes from live system queries; the auto-start row is left
        // to onResume.
        if (dpm.isAdminActive(getDeviceAdminComponent())) {
            binding.btnEnable.visibility = View.GONE
            binding.ivAdvanceProtect.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_protect_filled
                )
            )
        }
        // When access is granted the button visibility is not changed here, so it keeps its layout
        // value.
        if (AppUtils.hasUsageStatsPermission(this)) {

            binding.ivUsage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_usage_access_filled
                )
            )
            binding.ivUsage.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.icon_secondary_color
                ), PorterDuff.Mode.SRC_IN
            )
        } else
            binding.btnUsage.visibility = View.VISIBLE

        if (AppUtils.canDrawOverlays(this)) {
            binding.ivDisplayOVer.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_draw_over_filled
                )
            )
            binding.ivDisplayOVer.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.icon_secondary_color
                ), PorterDuff.Mode.SRC_IN
            )
        } else
            binding.btnDrawOver.visibility = View.VISIBLE

        // A static callback pointing at this activity; onDestroy sets it back to null so Utils
        // does not keep a destroyed activity.
        Utils.onBooleanCallback = AdminStatusToaster(this)
        // Each button gets its own listener class built with this activity, so the permission
        // requests start from those classes and not from here.
        binding.btnUsage.setOnClickListener(ClickDispatcher2(this))
        binding.btnDrawOver.setOnClickListener(ClickDispatcher(this))
        binding.btnAutoStart.setOnClickListener(ActivityClickListener(this))
        binding.btnEnable.setOnClickListener(ActivityClickListener2(this))
        // The back icon uses ClickHandler with the argument 1.
        binding.ivBack.setOnClickListener(
            ClickHandler(
                this, 1
            )
        )

    }

    /**
     * Undoes what onCreate and onActivateClicked set up: the shared callback, pending handler work
     * and the usage-stats watcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utils.onBooleanCallback = null
        handler.removeCallbacksAndMessages(null)
        stopWatchingUsageStats()
    }

    /**
     * When the uninstall sheet closes, the admin row is redrawn in both directions, so it can also
     * go back to the plain icon with the button shown.
     */
    override fun onDismiss() {
        if (dpm.isAdminActive(getDeviceAdminComponent())) {
            binding.btnEnable.visibility = View.GONE
            binding.ivAdvanceProtect.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_protect_filled
                )
            )

        } else {
            binding.btnEnable.visibility = View.VISIBLE
            binding.ivAdvanceProtect.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_protect
                )
            )
        }

    }

    /**
     * Cancelling the sheet leaves the screen unchanged.
     */
    override fun onCancel() {


    }

    /**
     * Runs on each return to the screen, so the auto-start row shows a flag set while the user was
     * away.
     */
    override fun onResume() {
        super.onResume()
        // The whole auto-start row is hidden when AutoStartHelper reports the feature as
        // unavailable on this device.
        if (AutoStartHelper().isAutoStartAvailable(this@CheckActivity)) {
            binding.autoStartLayout.visibility = View.VISIBLE

            // Same icon, tint and button rules as the 9089 branch of onActivityResult.
            if (!PrefsUtil.getBoolean(
                    this@CheckActivity,
                    "is_autostart_enabled"
                )
            ) {
                binding.ivAutoStart.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@CheckActivity,
                        R.drawable.ic_auto_start
                    )
                )
                binding.ivAutoStart.setColorFilter(
                    ContextCompat.getColor(
                        this@CheckActivity,
                        R.color.grey
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnAutoStart.visibility = View.VISIBLE
            } else {
                binding.ivAutoStart.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@CheckActivity,
                        R.drawable.ic_auto_start_icon_fill
                    )
                )
                binding.ivAutoStart.setColorFilter(
                    ContextCompat.getColor(
                        this@CheckActivity,
                        R.color.icon_secondary_color
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.btnAutoStart.visibility = View.GONE
            }
        } else
            binding.autoStartLayout.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }


    /**
     * The usage-stats watcher starts first and LockService.isSettingsOpened is set before the
     * system screen opens; the isCameFromUninstallPopup argument has no effect on the steps.
     */
    override fun onActivateClicked(isCameFromUninstallPopup: Boolean) {
        startWatchingUsageStats()
        LockService.isSettingsOpened = true
        // Builds the system request naming this app's DeviceAdmin component and the explanation
        // text shown to the user.
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(
            DevicePolicyManager.EXTRA_DEVICE_ADMIN,
            getDeviceAdminComponent()
        )
        intent.putExtra(
            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
            this.getString(R.string.device_uninstall_admin_title)
        )
        // The result arrives in onActivityResult under deviceAdminRequestCode, where the admin row
        // is redrawn and the security-question sheet may open.
        startActivityForResult(intent, deviceAdminRequestCode)


    }


}
