/*
 * Backs the settings screen of the app locker. onCreate reads the package-named preference file
 * and PrefsUtil to fill switches and labels, gives each row a listener built from this activity
 * and a numeric case, and starts a billing helper and a fingerprint helper. onResume runs the same
 * state checks again, because the camera permission, the system device-admin page, fingerprint
 * enrollment and lock setup can all change state while the screen is away. Static flags on Utils
 * and LockService carry signals in and out, and the sheet callback methods keep the switches
 * matched to stored values. Helper methods build the theme and lock-type popups, map camouflage
 * components to a preview, and turn the system locale into a language label.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import billing.InAppHelper as BillingManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.R
import permission.AppUtils
import viewmodel.Logger as AnalyticsLogger
import l0.FeedbackSender
import fingerprint.FingerprintHelper
import m2.ActivitySettingBinding
import m2.RatingDialogBinding
import r2.ThemeSelectListener
import app.lock.listeners.ActionClickListener
import app.lock.listeners.AdminStatusToastLambda
import app.lock.listeners.CamouflageToggleListener
import app.lock.listeners.DialogClickListener
import app.lock.listeners.DismissDialogListener2
import app.lock.listeners.SecuritySettingsClickListener
import app.lock.listeners.ShareOrPrivacyClickListener
import app.lock.listeners.LockTypeClickListener
import app.lock.listeners.OpenAppSettingsListener
import app.lock.listeners.PremiumBillingListener
import app.lock.listeners.SettingClickListener
import app.lock.listeners.SettingsClickListener
import app.lock.listeners.SettingsClickListener2
import app.lock.listeners.PatternAndVibrationSwitchListener
import app.lock.sheets.AskSecurityQuestionSheet
import app.lock.sheets.IconCamouflageSheet
import app.lock.sheets.SecurityQuestionSheet
import app.lock.sheets.UninstallSheetFragment
import app.ads.PrefsStore
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

/**
 * Implements the callbacks of the uninstall, security-question and icon-camouflage sheets, so the
 * sheets it shows report back into the switch and preference handling here.
 */
class SettingActivity : AppCompatActivity(), UninstallSheetFragment.DismissCallback, SecurityQuestionSheet.SecurityQuestionListener, AskSecurityQuestionSheet.SecurityQuestionListener, IconCamouflageSheet.IconSelectionListener {
    /**
     * Set in onCreate before any other member reads it, and every handler below goes through it.
     */
    lateinit var binding: ActivitySettingBinding // Binding for the layout

    /**
     * Labels are in the same form as the values returned by getLanguageNameWithCode, with
     * "Default" added at the front.
     */
    var languages: List<String> = listOf(
        "Default",
        "English (USA)",
        "Arabic (العربية)",
        "Bangla (বাংলা)",
        "Chinese (汉语)",
        "French (française)",
        "German (Deutsch)",
        "Hindi (हिंदी)",
        "Indonesia (Indonesian)",
        "Italian (Italiano)",
        "Malaysian (Melayu)",
        "Nederlands (Dutch)",
        "Russian (Русский)",
        "Korean (한국어)",
        "Spanish (Español)",
        "Turkish (Türkçe)",
        "Ukrainian (українська)",
        "Portuguese (Português)",
        "Thai (ไทย)",
        "Japanese (日本語)",
        "Vietnamese (Tiếng Việt)"
    )

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent(this, "setting_activity")
        binding = ActivitySettingBinding.inflate(layoutInflater) // Initialize binding
        setContentView(binding.root) // Set the root view
        // Private preference file named after the package. The premium flag, the theme and the
        // language label below are all read from this same file.
        val sharedPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        // The default is false, so the premium row stays visible until the flag has been stored as
        // true.
        val isPremium = sharedPreferences.getBoolean("is_premium", false)
        if (isPremium) {
            binding.premiumLayout.visibility = View.GONE // Hide premium layout if user is premium
        }

        dpm = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        adminComponent = ComponentName(this, DeviceAdmin::class.java)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName

        binding.tvVersionName.text = "Version $versionName" // Display version name
        // The switch shows the real admin state from the system rather than a stored preference.
        binding.preventUninstallSwitch.isChecked = dpm.isAdminActive(getDeviceAdminComponent()) // Set switch state based on admin status
        binding.switchCamouflage.isChecked = PrefsUtil.getBoolean(this, "is_camouflage_enabled")
        // Once the user has rated, the rate row stays hidden on every later visit.
        if (PrefsUtil.getBoolean(this,"is_rated")){
            binding.rlRateUs.visibility = View.GONE
        }
        // Retrieve the saved theme preference
        val prefs = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        // An empty value means no theme has been chosen, and that case falls through to the
        // system-default label.
        val selectedTheme = prefs.getString("SELECTED_THEME", "")
        if (!selectedTheme.equals("", true)) {
            // Stored values are matched with contains, then shown through the localized string. A
            // label longer than 20 characters is cut to 20 characters plus an ellipsis, so a
            // 25-character label is shown as 21 characters.
            if (selectedTheme!!.contains("system_default")) {
                val selectedTheme = getString(R.string.system_default)
                binding.tvTheme.text = if (selectedTheme.length > 20) {  selectedTheme.take(20) + "…"  } else selectedTheme


            } else if (selectedTheme.contains("dark_mode")) {
                val selectedTheme = getString(R.string.dark_mode)
                binding.tvTheme.text = if (selectedTheme.length > 20) {  selectedTheme.take(20) + "…"  } else selectedTheme
            } else if (selectedTheme.contains("light_mode")) {
                val selectedTheme = getString(R.string.light_mode)
                binding.tvTheme.text = if (selectedTheme.length > 20) {  selectedTheme.take(20) + "…"  } else selectedTheme
            }
        } else {
            val selectedTheme = getString(R.string.system_default)
            binding.tvTheme.text = if (selectedTheme.length > 20) {  selectedTheme.take(20) + "…"  } else selectedTheme
        }

        val sharedPreferences2: SharedPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        // A missing or empty current_language falls back to a label built from the system locale
        // by getLanguageNameWithCode.
        if(sharedPreferences2.getString("current_language", "")==""){
            binding.tvLanguage.text = getLanguageNameWithCode()
        }else{
            binding.tvLanguage.text =   sharedPreferences2.getString("current_language","")
        }

        // Starts from the splash class name. The saved camouflage component replaces it only when
        // camouflage is enabled and the saved string is not empty.
        var componentClass: String = SplashActivity::class.java.getName()
        if (PrefsUtil.getBoolean(this, "is_camouflage_enabled")) {
            val savedComponent = PrefsUtil.readString(this, "camouflage_component")
            if (savedComponent.isNotEmpty()) {
                componentClass = savedComponent
            }
        }
        // Building a ComponentName and reading className gives back the same class string, which
        // then picks the preview in updateCamouflageIcon.
        val initialClass = ComponentName(packageName, componentClass).className
        updateCamouflageIcon(initialClass)

        // Billing helper for the single product id taken from in_app_key. It is kept in
        // billingClient so that onDestroy can release it.
        val billingManager = BillingManager(
            activity = this,
            productIds = arrayListOf(getString(R.string.in_app_key)),
            enableLogging = true
        )
        billingClient = billingManager
        // PremiumBillingListener is registered to receive purchase events from this helper.
        billingManager.listenerRegistry().listeners.add(PremiumBillingListener(this))


        // The switch shows the inverse of the stored flag, so it is checked while
        // is_new_app_lock_enabled is false.
        binding.lockNewAppSwitch.isChecked = !PrefsUtil.getBoolean(this, "is_new_app_lock_enabled")
        // The key is spelled as stored, and the permission handlers below write the same key.
        binding.switchIntruder.isChecked = PrefsUtil.getBoolean(this, "is_intruder_slefie_enable")
        refreshLockState()
        // Static hook on Utils that holds this activity. onDestroy clears it, so the static field
        // does not keep a destroyed activity alive.
        Utils.onBooleanCallback = AdminStatusToastLambda(this)
        // The same listener class is reused with a different case number per row. For
        // LockTypeClickListener, case 0 is the language row, 1 is rate-us and 2 is the fingerprint
        // switch.
        binding.languageLayout.setOnClickListener(LockTypeClickListener(this, 0))
        binding.lockChangeLayout.setOnClickListener(SecuritySettingsClickListener(this, 1))
        binding.switchVibration.setOnClickListener(PatternAndVibrationSwitchListener(this, 1))
        binding.lockTypeModes.setOnClickListener(CamouflageToggleListener(this, 1))
        binding.darkModeLayout.setOnClickListener(SettingClickListener(this, 1))
        binding.ivBack.setOnClickListener(SettingsClickListener(this, 1))
        binding.privacyPolicyLayout.setOnClickListener(ShareOrPrivacyClickListener(this, 1))
        binding.switchFingerprint.setOnClickListener(LockTypeClickListener(this,2))
        binding.iconCamouflageLayout.setOnClickListener(
            SettingsClickListener2(this, 2)
        )
        binding.switchIntruder.setOnClickListener(SecuritySettingsClickListener(this,2))

        binding.uninstallLayout.setOnClickListener(SettingsClickListener2(this, 0))
        binding.securityLayout.setOnClickListener(SecuritySettingsClickListener(this,0))
        binding.switchPatternVisibility.setOnClickListener(PatternAndVibrationSwitchListener(this,0))
        binding.switchCamouflage.setOnClickListener(CamouflageToggleListener(this,0))
        binding.lockNewAppSwitch.setOnClickListener(SettingClickListener(this,0))
        binding.preventUninstallSwitch.setOnClickListener(SettingsClickListener(this,0))
        binding.rlShareWithFriends.setOnClickListener(ShareOrPrivacyClickListener(this,0))
        binding.rlRateUs.setOnClickListener(LockTypeClickListener(this,1))
        binding.premiumLayout.setOnClickListener(SettingsClickListener2(this, 1))

        // create an instance of FingerprintHelper
        fingerprintHelper = FingerprintHelper(this).apply {
            // Listening begins as soon as the helper is built, and onPause and onDestroy stop it.
            this.startListening() // Start listening for fingerprint authentication
        }


    }


    /**
     * Becomes null in onDestroy, which is why every use goes through a safe call.
     */
    var fingerprintHelper: FingerprintHelper? = null
    lateinit var dpm: DevicePolicyManager // Instance of DevicePolicyManager
    lateinit var adminComponent: ComponentName // Instance of DeviceAdmin

    /**
     * Stops fingerprint listening whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        fingerprintHelper?.stopListening()
    }

    /**
     * JvmField exposes this as a plain field. When it is true and the camera permission is granted
     * by the next onResume, the intruder switch is turned on and the flag is cleared.
     */
    @JvmField
    var cameraPermissionPending = false
    // Request code for the camera permission
    val cameraPermissionRequestCode = 200

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            // Checking whether user granted the permission or not.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission has been granted by user")
                binding.switchIntruder.isChecked = true
                PrefsUtil.putBoolean(this, "is_intruder_slefie_enable", true)
            } else {
                Log.i("TAG", "Permission has been denied by user")

                // After a denial, false here usually means the system will no longer show the
                // prompt. In that case the dialog offers a route to the app settings through
                // OpenAppSettingsListener.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.permission_needed))
                    builder.setMessage(getString(R.string.this_action_requires_camera_permission))
                    builder.setPositiveButton(android.R.string.yes, OpenAppSettingsListener(this))

                    builder.setNegativeButton(android.R.string.no, DismissDialogListener2.INSTANCE)
                    val dialog = builder.create()
                    dialog.show()

                    // AlertDialog.getButton returns the buttons only after show(), so the text
                    // coloring has to follow dialog.show().
                    val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

                    negativeButton.setTextColor(ContextCompat.getColor(this, R.color.btn_blue_bg)) // Blue color for negative button
                    positiveButton.setTextColor(ContextCompat.getColor(this, R.color.btn_blue_bg)) // Blue color for positive button
                }
                // Runs on every denial, whether or not the dialog was shown, so the switch and the
                // stored flag are both left off.
                binding.switchIntruder.isChecked = false
                PrefsUtil.putBoolean(this, "is_intruder_slefie_enable", false)

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Check if the permission has been granted
        val checkSelfPermission = checkPermission(Manifest.permission.CAMERA, android.os.Process.myPid(), android.os.Process.myUid())
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted
            if(cameraPermissionPending){
                cameraPermissionPending = false
                binding.switchIntruder.isChecked = true
                PrefsUtil.putBoolean(this, "is_intruder_slefie_enable", true)
            }

        }
        // Picks up a lock type or vibration change made on another screen since the last visit.
        refreshLockState()
        // Repeats the camouflage preview lookup from onCreate, so a component changed elsewhere is
        // shown on return.
        var componentClass: String = SplashActivity::class.java.getName()
        if (PrefsUtil.getBoolean(this, "is_camouflage_enabled")) {
            val savedComponent = PrefsUtil.readString(this, "camouflage_component")
            if (savedComponent.isNotEmpty()) {
                componentClass = savedComponent
            }
        }
        val initialClass = ComponentName(packageName, componentClass).className
        updateCamouflageIcon(initialClass)



        // Counts as supported when the helper reports enrollment or its state says supported. A
        // null helper gives false, which hides the fingerprint row.
        val isSupported = fingerprintHelper?.let { it.isEnrolled() || it.state?.supported == true } == true
        if (isSupported) {
            when {
                // When enrolled, the switch shows the stored choice. When supported but not
                // enrolled, the stored choice is forced off.
                fingerprintHelper?.isEnrolled() == true -> {
                    Log.e("SettingActivity", "fingerprint enrolled")
                    binding.switchFingerprint.isChecked = PrefsUtil.getBoolean(this, "is_fingerprint_enabled")
                }
                else -> {
                    Log.e("SettingActivity", "fingerprint not enrolled")
                    // fingerprint not enrolled
                    PrefsUtil.putBoolean(this, "is_fingerprint_enabled", false)
                    binding.switchFingerprint.isChecked = false
                }
            }


        } else {
            // hide fingerprint layout
            binding.relativeLayout2.visibility = View.GONE
            PrefsUtil.putBoolean(this, "is_fingerprint_enabled", false)

        }

        // Utils.isPasswordSet is a one-shot signal that is cleared as soon as it is read.
        // Fingerprint unlock is then turned on only if the helper reports enrollment, either
        // directly or through its state.
        if (Utils.isPasswordSet){
            Utils.isPasswordSet = false
            val isFingerprintReady = fingerprintHelper?.let { it.isEnrolled() || it.state?.enrolled == true }
            if (isFingerprintReady!!){
                PrefsUtil.putBoolean(this, "is_fingerprint_enabled", true)
                binding.switchFingerprint.isChecked = true

            }else {
                PrefsUtil.putBoolean(this, "is_fingerprint_enabled", false)

                binding.switchFingerprint.isChecked = false
            }
        }

        // Re-reads the admin state, since the user may be returning from the system device-admin
        // screen.
        binding.preventUninstallSwitch.isChecked = dpm.isAdminActive(getDeviceAdminComponent()) // Set switch state based on admin status
        // When can_show_intruder is set, the screen closes itself right after resuming.
        if (PrefsUtil.getBoolean(this, "can_show_intruder")) {
            finish()
        }
    }

    // Override onDestroy method
    override fun onDestroy() {
        // Clears the static flag and callback on Utils and releases billing, so no shared object
        // refers to this activity after it is destroyed.
        super.onDestroy()
        Utils.isPasswordSet = false
        fingerprintHelper?.stopListening()
        fingerprintHelper = null
        Utils.onBooleanCallback = null
        billingClient?.release()
    }

    // Handle back button press
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Passes the back press to the dispatcher, so any registered back callbacks run before the
        // default finish.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Matched in onActivityResult to handle the return from the system add-admin screen.
     */
    val adminRequestCode = 111 // Request code for admin permission
    // Toggle device administrator
    @SuppressLint("InlinedApi")
    override fun onActivateClicked(isChecked: Boolean) {
        if (isChecked) {
            binding.preventUninstallSwitch.isChecked = false
            dpm.removeActiveAdmin(getDeviceAdminComponent()) // Remove active admin
        } else {
            // Set before leaving for the system screen, so LockService can tell that this visit
            // came from settings.
            LockService.isSettingsOpened = true
            val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getDeviceAdminComponent()) // Add device admin
                putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_uninstall_admin_title)) // Add explanation
            }
            startActivityForResult(intent, adminRequestCode) // Start activity for result
        }
    }

    /**
     * Called when the uninstall sheet closes. The switch is set back from the real admin state,
     * whatever the sheet did.
     */
    override fun onDismiss() {
        binding.preventUninstallSwitch.isChecked = dpm.isAdminActive(getDeviceAdminComponent()) // Set switch state based on admin status
    }

    // Override onActivityResult method
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Return from fingerprint enrollment: listening restarts, and the switch is turned on only
        // if a fingerprint is now enrolled.
        if (requestCode == 909090) {
            fingerprintHelper?.startListening()
            if ((fingerprintHelper?.isEnrolled() == true)) {
                binding.switchFingerprint.isChecked= true
                PrefsUtil.putBoolean(this, "is_fingerprint_enabled", true)
            }
        } else if (requestCode == adminRequestCode) {
            // After admin rights are granted, the user is asked to set a security question if none
            // is stored yet, meaning an empty string.
            if (dpm.isAdminActive(getDeviceAdminComponent()) && PrefsUtil.readString(
                    this,
                    "security_question"
                ) == ""
            ) {
                val bundle = Bundle() // Create a Bundle to pass data to the bottom sheet
                val bottomSheet = AskSecurityQuestionSheet() // Create an instance of the bottom sheet
                bottomSheet.arguments = bundle // Set the Bundle as arguments for the fragment
                // Show the bottom sheet using the FragmentManager
                bottomSheet.show(
                    supportFragmentManager,
                    "AskSecurityQuestionBottomSheet"
                )
            }
        }
    }

    // Get device admin component
    fun getDeviceAdminComponent(): ComponentName {
        return adminComponent // Return device admin component
    }
    @SuppressLint("SetTextI18n")
    override fun onQuestionSelected(mode: String) {
        if (mode == "set") {
            Toast.makeText(this, getString(R.string.security_question_set_successfully), Toast.LENGTH_SHORT).show()
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onIconSelectionCancelled() {
        binding.switchCamouflage.isChecked = PrefsUtil.getBoolean(this, "is_camouflage_enabled")

    }

    /**
     * Shows the chosen component in the preview, then passes it to Utils.applyCamouflage with the
     * application context.
     */
    override fun onIconSelected(componentClass: String) {
        binding.switchCamouflage.isChecked = true
        updateCamouflageIcon(componentClass)
        Utils.applyCamouflage(applicationContext, componentClass)
    }

    /**
     * JvmField lets other classes read the helper as a plain field. It stays null until onCreate
     * assigns it.
     */
    @JvmField
    var billingClient: BillingManager? = null

    /**
     * When a sheet reports completion, the security question sheet is opened.
     */
    override fun onComplete() {
        showSecurityQuestionSheet()
    }

    /**
     * Cancelling needs no state change here.
     */
    override fun onCancel() {}

    @JvmField
    var lastActionTime: Long = 0
    /**
     * Shared by the theme popup and the lock-type popup, and replaced each time one of them is
     * built.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Holds the lock_type value read by refreshLockState.
     */
    lateinit var type: String

    @SuppressLint("ClickableViewAccessibility", "InlinedApi")
    fun showThemePopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.themes_dialog_item, null)
        popupView.measure(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Initialize views
        val rlDefault = popupView.findViewById<RelativeLayout>(R.id.rlDefault)
        val rlLight = popupView.findViewById<RelativeLayout>(R.id.rlLight)
        val rlDark = popupView.findViewById<RelativeLayout>(R.id.rlDark)

        // Retrieve the saved theme preference
        val selectedTheme = PrefsStore(this).getString("SELECTED_THEME", "")!!
        if (!selectedTheme.equals("", true)) {
            if (selectedTheme.contains("system_default")) {
                rlDefault.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_lock_select_bg_m)


            } else if (selectedTheme.contains("dark_mode")) {
                rlDark.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_lock_select_bg_m)
            } else if (selectedTheme.contains("light_mode")) {
                rlLight.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_lock_select_bg_m)
            }
        } else {
            val defaultTheme = getString(R.string.system_default)
            binding.tvTheme.text = if (defaultTheme.length > 20) {  defaultTheme.take(20) + "…"  } else defaultTheme
        }

        // Set click listeners
        rlDefault.setOnClickListener(ThemeSelectListener(this, selectedTheme, 3))
        rlLight.setOnClickListener(ActionClickListener(this, selectedTheme, 1))
        rlDark.setOnClickListener(DialogClickListener(this, selectedTheme, 1))

        // Create and configure the PopupWindow
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The popup is focusable, and with isOutsideTouchable a touch outside it dismisses it.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.height = popupView.measuredHeight

        // Configure PopupWindow properties
        popupWindow.elevation = 5F
        popupWindow.isOutsideTouchable = true
    }

    // Saves the chosen theme and applies the matching night mode
    fun changeTheme(selectedTheme: String, currentTheme: String) {
        if (selectedTheme == getString(R.string.system_default)) {
            if (currentTheme != "system_default") {
                val sharedPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
                sharedPreferences.edit().putString("SELECTED_THEME", "system_default").apply()
                val themeName = getString(R.string.system_default)
                binding.tvTheme.text = if (themeName.length > 20) {  themeName.take(20) + "…"  } else themeName
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // Reads only the night bits of the current configuration to decide whether a
                // recreate is needed after following the system mode.
                val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
                    if (nightMode == Configuration.UI_MODE_NIGHT_YES && selectedTheme == "light_mode") {
                        recreate()
                    }
                } else if (selectedTheme == "dark_mode") {
                    recreate()
                }
            }
        } else if (selectedTheme == getString(R.string.dark_mode)) {
            if (currentTheme != "dark_mode") {
                val sharedPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
                sharedPreferences.edit().putString("SELECTED_THEME", "dark_mode").apply()
                val themeName = getString(R.string.dark_mode)
                binding.tvTheme.text = if (themeName.length > 20) {  themeName.take(20) + "…"  } else themeName
                // Dark and light choices always recreate the activity, so the new night mode
                // applies right away.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                recreate()
            }
        } else if (selectedTheme == getString(R.string.light_mode) && currentTheme != "light_mode") {
            val sharedPreferences = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
            sharedPreferences.edit().putString("SELECTED_THEME", "light_mode").apply()
            val themeName = getString(R.string.light_mode)
            binding.tvTheme.text = if (themeName.length > 20) {  themeName.take(20) + "…"  } else themeName
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            recreate()
        }
    }

    /**
     * Maps nine component class names, in three groups of three for file manager, compass and
     * calculator, to a preview image and label. Any other name, including the splash class, hides
     * the preview.
     */
    fun updateCamouflageIcon(componentClass:String){
        when (componentClass) {
            "com.domobile.applockwatcher.gradienter1" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.file_manager_1)
                binding.tvCamouflage.text = getString(R.string.file_manager)

            }

            "com.domobile.applockwatcher.gradienter2" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE

                binding.ivCamouflage.setImageResource(R.drawable.file_manager_2)
                binding.tvCamouflage.text = getString(R.string.file_manager)

            }

            "com.domobile.applockwatcher.gradienter3" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.file_manager_3)
                binding.tvCamouflage.text = getString(R.string.file_manager)

            }

            "com.domobile.applockwatcher.compass1" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.compass_1)
                binding.tvCamouflage.text = getString(R.string.compass)

            }

            "com.domobile.applockwatcher.compass2" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.compass_2)
                binding.tvCamouflage.text = getString(R.string.compass)

            }

            "com.domobile.applockwatcher.compass3" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.compass_3)
                binding.tvCamouflage.text = getString(R.string.compass)

            }

            "com.domobile.applockwatcher.calculator1" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.calculator_1)
                binding.tvCamouflage.text = getString(R.string.Calculator)

            }

            "com.domobile.applockwatcher.calculator2" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.calculator_2)
                binding.tvCamouflage.text = getString(R.string.Calculator)

            }

            "com.domobile.applockwatcher.calculator3" -> {
                binding.tvCamouflage.visibility = View.VISIBLE
                binding.cvCamouflage.visibility = View.VISIBLE
                binding.ivCamouflage.setImageResource(R.drawable.calculator_3)
                binding.tvCamouflage.text = getString(R.string.Calculator)

            }

            else -> {
                binding.tvCamouflage.visibility = View.GONE
                binding.cvCamouflage.visibility = View.GONE
                binding.ivCamouflage.setImageDrawable(null)
                // The text is set even though the views are hidden, so the field never keeps a
                // stale label.
                binding.tvCamouflage.text = "File manager"

            }
        }
    }
    @SuppressLint("InlinedApi")
    fun showLockTypePopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.lock_dialog_item, null)
        val rlPattern = popupView.findViewById<RelativeLayout>(R.id.rlPattern)
        val rlPin = popupView.findViewById<RelativeLayout>(R.id.rlPin)
        val lockType = PrefsUtil.readString(this, "lock_type")
        if (lockType != null) {
            when (lockType) {
                "pin_lock" -> {
                    rlPin.background = ContextCompat.getDrawable(this, R.drawable.ic_lock_select_bg_m)
                    rlPattern.background = null
                }
                else -> {

                    rlPattern.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_lock_select_bg_m
                    )
                    rlPin.background = null
                }
            }
        }
        // Both rows use case 2 of their listener classes.
        rlPattern.setOnClickListener(SettingClickListener(this,2))
        rlPin.setOnClickListener(SettingsClickListener(this, 2))
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Configure PopupWindow properties
        popupWindow.elevation = 5F
        popupWindow.isOutsideTouchable = true
    }
    fun showSecurityQuestionSheet() {
        // The sheet is given empty arguments. Its callbacks come back through onQuestionSelected.
        val bottomSheet = SecurityQuestionSheet.newInstance(Bundle()) // Create instance of bottom sheet with empty arguments
        bottomSheet.show(supportFragmentManager,"SecurityQuestionBottomSheet") // Show bottom sheet
    }
    @SuppressLint("InlinedApi")
    fun styleDisabledButton(binding: RatingDialogBinding) {
        // Disable the button

        binding.btnSubmit.isEnabled = false

        // Apply a lighter background drawable to the button
        binding.btnSubmit.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_light_ratebar)

        // Change the text color to a lighter shade
        binding.btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.text_light))
    }
    @SuppressLint("InlinedApi")
    fun onDialogAction(rateOption:String){
        binding.rlRateUs.visibility = View.GONE
        if (rateOption == "rate") {
            LockService.skipLock = true
            try {
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")),555)
            } catch (anfe: ActivityNotFoundException) {
                startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")),555)
            }
        } else if (rateOption == "feedback") {
            // The "feedback" option hands off to FeedbackSender. Any other option only hides the
            // row.
            FeedbackSender.sendFeedback(this)
        }
    }

    fun showUninstallSheet() {
        // Shows the uninstall sheet. This activity implements its DismissCallback, so onDismiss
        // re-syncs the admin switch when it closes.
        val bundle = Bundle() // Create new Bundle instance
        val bottomSheet = UninstallSheetFragment() // Create instance of UninstallSheetFragment
        bottomSheet.arguments = bundle // Set Bundle as arguments for the fragment
        bottomSheet.show(
            supportFragmentManager,
            "UninstallBottomSheet"
        ) // Show the fragment as a bottom sheet
    }
    // Override attachBaseContext to wrap context with language

    override fun attachBaseContext(base: Context) {
        // Wraps the base context through App.localeHelper, so resources load in the app's chosen
        // language.
        super.attachBaseContext(App.localeHelper?.wrapContext(base))
    }
    /**
     * Syncs the lock switches, the lock-type label and the icons with stored preferences. It is
     * called from onCreate and again on every onResume.
     */
    fun refreshLockState(){
        binding.lockNewAppSwitch.isChecked = !PrefsUtil.getBoolean(this, "is_new_app_lock_enabled")
        binding.switchPatternVisibility.isChecked = PrefsUtil.getBoolean(this, "pattern_draw_hide")
        type = PrefsUtil.readString(this, "lock_type")

        // "password_lock" sets only the title. Values not listed here leave the texts and icons as
        // they were.
        when (type) {
            "pattern_lock" -> {
                binding.tvCurrentLockType.text = getString(R.string.pattern)
                binding.rlPattenVisible.visibility = View.VISIBLE
                binding.switchVibration.isChecked = PrefsUtil.getBoolean(
                    this,
                    "pattern_vibration"
                )
                binding.ivLocks.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_patter_2
                    )
                )
                binding.tvLockChange.text = getString(R.string.change_unlock_pattern)
                binding.tvChangeLockDesc.text =
                    getString(R.string.click_to_change_unlock_pattern)
            }

            "pin_lock" -> {
                binding.tvCurrentLockType.text = getString(R.string.pin)
                binding.ivLocks.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_pin
                    )
                )
                binding.switchVibration.isChecked = PrefsUtil.getBoolean(
                    this,
                    "pin_vibration"
                )
                binding.tvLockChange.text = getString(R.string.change_unlock_pin)
                binding.tvChangeLockDesc.text =
                    getString(R.string.click_to_change_unlock_pin)
                binding.rlPattenVisible.visibility = View.GONE
            }

            "password_lock" -> {
                binding.tvCurrentLockType.text = getString(R.string.password)
            }
        }
        // Runs after the block above, so it decides the final vibration switch state. The switch
        // shows the inverse of the stored vibration flag for the current type, and "none_lock"
        // reads the pattern flag.
        when (type) {
            "pin_lock" -> {
                binding.switchVibration.isChecked =
                    !PrefsUtil.getBoolean(this, "pin_vibration")
            }

            "pattern_lock" -> {
                binding.switchVibration.isChecked =
                    !PrefsUtil.getBoolean(this, "pattern_vibration")
            }

            "password_lock" -> {
                binding.switchVibration.isChecked =
                    !PrefsUtil.getBoolean(this, "password_vibration")
            }

            "none_lock" -> {
                binding.switchVibration.isChecked =
                    !PrefsUtil.getBoolean(this, "pattern_vibration")
            }
        }

    }

    // Returns the system language if it is supported, otherwise "en"
    private fun getCurrentLanguageCode(): String {
        var languageCode = ""
        for (code in AppUtils.languageCodes) {
            if (code == Resources.getSystem().configuration.locale.language) {
                languageCode = Resources.getSystem().configuration.locale.language
                break
            }
        }
        if (languageCode.isEmpty()) {
            languageCode = "en"
        }
        return languageCode
    }

    /**
     * Turns the code into one of the labels in languages. "in" is the older Java code for
     * Indonesian, and any code not listed gives "Default".
     */
    private fun getLanguageNameWithCode(): String {
        return when (getCurrentLanguageCode()) {
            "en" -> "English (USA)"
            "ar" -> "Arabic (العربية)"
            "bn" -> "Bangla (বাংলা)"
            "zh" -> "Chinese (汉语)"
            "fr" -> "French (française)"
            "de" -> "German (Deutsch)"
            "hi" -> "Hindi (हिंदी)"
            "in" -> "Indonesia (Indonesian)"
            "it" -> "Italian (Italiano)"
            "ms" -> "Malaysian (Melayu)"
            "nl" -> "Nederlands (Dutch)"
            "ru" -> "Russian (Русский)"
            "ko" -> "Korean (한국어)"
            "es" -> "Spanish (Español)"
            "tr" -> "Turkish (Türkçe)"
            "uk" -> "Ukrainian (українська)"
            "pt" -> "Portuguese (Português)"
            "th" -> "Thai (ไทย)"
            "ja" -> "Japanese (日本語)"
            "vi" -> "Vietnamese (Tiếng Việt)"
            else -> "Default"
        }
    }

    companion object {
        const val CLASS_INIT = 0
        const val unusedZero = 0
    }
}
