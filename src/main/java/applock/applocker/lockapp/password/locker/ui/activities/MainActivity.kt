/*
 * Runs the main screen of an app-locking app: a two-page ViewPager2 with the apps list at index 0
 * and the vault at index 1, and selected or unselected tab layouts that swap when the page
 * changes. onCreate builds the pager and wires the click dispatchers. It can also show a one-time
 * intruder alert sheet, built from values in the default shared-preferences file. onResume
 * re-checks device-admin and permission state, then loads the latest intruder on IO and shows its
 * detail sheet on Main. Results from settings screens arrive in onActivityResult by request code,
 * and most branches end in startLockService. onActionRequested starts an AppOps usage-stats
 * watcher that stopAppOpsWatching removes in onDestroy.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import app.adapter.FragmentListAdapter as ViewPagerAdapter
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import android.graphics.drawable.ColorDrawable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import applock.applocker.lockapp.password.locker.service.LockService
import permission.AppUtils
import viewmodel.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import database.AppDatabaseHolder as DatabaseProvider
import databinding.MainBinding as ActivityMainBinding
import databinding.BottomSheetIntruderAlertBinding
import databinding.IntruderDetailLayoutBinding
import databinding.RateUsDialogBinding
import app.lock.sheets.PreventFileLossBottomSheet
import app.ui.home.HomeFragment as AppsFragment
import app.ui.home.VaultFragment
import app.lock.listeners.ActivityClickListener
import app.ui.clicks.ClickDispatcher3 as CommonClickListener
import app.lock.listeners.DismissDialogClickListener
import app.ui.clicks.ClickDispatcher2 as ScreenClickListener
import helpers.AppConfig
import permission.AutoStartHelper
import app.locker.utils.PrefsUtil as PrefUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.IntruderDetailTask
import listeners.IntruderDialogDismissListener
import listeners.MainActionClickListener
import app.lock.listeners.MainActivityActionListener
import app.lock.listeners.MainClickListener
import listeners.NewIntruderTask
import app.lock.listeners.RatingAnimationListener
import listeners.RateSubmitClickListener
import listeners.RatingChangeListener
import listeners.SearchClickListener
import listeners.SettingsClickListener
import listeners.StoragePermissionClickListener
import listeners.UsageAccessChangedListener
import ads.AdState
import viewmodels.HiddenAppsViewModel
import viewmodels.IntruderActivityViewModel
import viewmodels.MainViewModel
import viewmodels.ViewModelFactory

/**
 * Implementing PreventFileLossBottomSheet.Listener routes that sheet's callbacks to
 * onActionRequested and onDialogAction. onBackPressed also reuses onDialogAction with an empty
 * string to leave the app.
 */
class MainActivity : AppCompatActivity(), PreventFileLossBottomSheet.Listener {


    /**
     * Inflated in onCreate. onDestroy and the page callback read it, so any use before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Set to null in onDestroy. refreshVaultPage and the onActivityResult branches reach it
     * through ?. calls, so after that they find no fragment and do nothing.
     */
    var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Created in onCreate through ViewModelFactory. onResume queries it for the latest intruder,
     * which relies on onCreate having run first.
     */
    lateinit var intruderActivityViewModel: IntruderActivityViewModel
    /**
     * Replaced each time showIntruderDialog builds a new sheet, so it always refers to the views
     * of the most recently built intruder sheet.
     */
    lateinit var dialogBinding: IntruderDetailLayoutBinding
    /**
     * Double-tap-to-exit flag. The first back press sets it, and a handler callback clears it 2000
     * ms later.
     */
    var backPressedOnce = false
    /**
     * Non-null exactly while a watcher is registered with AppOpsManager. onActionRequested
     * registers only when it is null, and stopAppOpsWatching clears it.
     */
    private var opChangedListener: AppOpsManager.OnOpChangedListener? = null
    /**
     * The intruder detail sheet. Its isShowing state gates both showIntruderDialog and the alert
     * sheet in onCreate.
     */
    @JvmField
    var intruderDialog: Dialog? = null
    /**
     * The alert sheet built in onCreate when the stored "try" value is 2. onDestroy dismisses it
     * so its window is not leaked.
     */
    @JvmField
    var intruderAlertDialog: BottomSheetDialog? = null

    /**
     * Both are assigned in onCreate. onResume uses them to test whether DeviceAdmin is active, and
     * onActionRequested uses them to ask for activation.
     */
    lateinit var dpm: DevicePolicyManager
    lateinit var adminComponent: ComponentName
    var job: Job = Job()

    val logTag: String = "MainActivity"

    /**
     * Request code sent with the device-admin activation screen in onActionRequested.
     */
    val REQUEST_DEVICE_ADMIN = 1212

    /**
     * Main-looper handler shared by the back-press reset and the delayed overlay check. Both
     * callers run removeCallbacksAndMessages(null) before posting, so scheduling one cancels any
     * pending run of the other. onDestroy clears it as well.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Activity-scoped view model. startLockService writes its LiveData with postValue, which is
     * allowed off the main thread.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Builds and shows an expanded bottom sheet for the given intruder, only when no intruder
     * dialog is currently showing; otherwise the call changes nothing. State is stored on the
     * passed activity's fields rather than through this. Glide loads the photo into a 150 by 150
     * slot with no_image as placeholder, while IntruderDetailTask fills in the remaining details
     * from an IO coroutine.
     */
    fun showIntruderDialog(activity: MainActivity, intruder: Intruder) {
        if (activity.intruderDialog?.isShowing != true) {
            var detailJob: Job = Job()
            activity.intruderDialog = BottomSheetDialog(
                activity,
                R.style.BottomSheetDialogTheme
            )
            activity.dialogBinding = IntruderDetailLayoutBinding.inflate(activity.layoutInflater)
            activity.intruderDialog?.setContentView(activity.dialogBinding.root)
            (activity.intruderDialog as BottomSheetDialog).behavior.apply {
                // The sheet opens fully expanded and cannot be dragged down, so closing it goes
                // through the ivClose and btnCheck listeners or the normal dialog dismissal paths.
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
            activity.intruderDialog?.setOnDismissListener {
                detailJob.cancel()
            }
            // A stored count of 0 is shown as "1", because a sheet is only built for an actual
            // Intruder passed in. For example, a count of 0 displays "1", and a count of 3
            // displays "3".
            val count = AppConfig.intruderCount
            if (count == 0) {
                activity.dialogBinding.tvCount.text = "1"
            } else {
                activity.dialogBinding.tvCount.text = count.toString()
            }
            // In this detail variant the save and delete buttons are hidden and only the check
            // button is offered.
            activity.dialogBinding.btnSaveGallery.visibility = View.GONE
            activity.dialogBinding.btnDel.visibility = View.GONE
            activity.dialogBinding.btnCheck.visibility = View.VISIBLE
            (imaging.ImageLoader.resizeWithPlaceholder(
                150,
                150,
                Glide.with(activity).load(intruder.filePath),
                R.drawable.no_image
            ) as RequestBuilder<*>)
                .into(activity.dialogBinding.ivIntruder)

            // Cancels the previous Job before launching a new one. The launch uses a fresh
            // CoroutineScope(Dispatchers.IO) rather than lifecycleScope, so the task is not tied
            // to the activity's lifecycle and stops only through cancel.
            detailJob.cancel()
            detailJob = CoroutineScope(Dispatchers.IO).launch(block = IntruderDetailTask(activity, intruder, null))

            // Uses the same MainActionClickListener code, 2, that onCreate gives
            // binding.ivIntruder, so both views dispatch the same action.
            activity.dialogBinding.btnCheck.setOnClickListener(MainActionClickListener(activity, 2))

            activity.dialogBinding.ivClose.setOnClickListener(MainActivityActionListener(activity, 2))

            activity.intruderDialog?.setOnDismissListener(IntruderDialogDismissListener(activity))

            // Checks again just before show, because showing a dialog on a finishing activity can
            // throw a window BadTokenException.
            if (!activity.isFinishing && activity.intruderDialog?.isShowing != true) {
                activity.intruderDialog?.show()
            }
        }
    }

    /**
     * Posts permission state to MainViewModel, and only if hasRequiredPermissions passes. If
     * autostart is available but not enabled, it posts showAutoStartPermission true. If autostart
     * is enabled or not available, it posts permissionsGranted true. It then starts LockService
     * with the "APP_START_SERVICE_ACTION" action. Without the permissions it posts nothing and
     * starts nothing.
     */
    fun startLockService() {
        if (AppUtils.hasRequiredPermissions(application)) {
            if (AutoStartHelper().isAutoStartAvailable(this)) {
                if (!AutoStartHelper.isAutoStartEnabled(this)) {
                    viewModel.showAutoStartPermission.postValue(true)
                } else {
                    viewModel.permissionsGranted.postValue(true)
                }
            } else {
                viewModel.permissionsGranted.postValue(true)
            }
            if (AppUtils.hasRequiredPermissions(this)) {
                // startService can throw, for example IllegalStateException when newer Android
                // refuses a background start. The error is only logged, and the posted LiveData
                // values stay as they are.
                try {
                    val intent = Intent(this, LockService::class.java)
                    intent.action = "APP_START_SERVICE_ACTION"
                    startService(intent)
                } catch (exception: Exception) {
                    Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : $exception")
                }
            }
        }
    }

    /**
     * Swaps the tab pairs. Page 0 shows search together with the apps-selected and
     * vault-unselected layouts. Any other page hides search with GONE, so its space collapses, and
     * shows vault-selected and apps-unselected. INVISIBLE keeps each hidden tab's space, so the
     * tab row does not shift.
     */
    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (position == INITIAL_PAGE) {
                binding.ivSearch.visibility = View.VISIBLE
                binding.appsUnselectedLayout.visibility = View.INVISIBLE
                binding.vaultUnselectedLayout.visibility = View.VISIBLE
                binding.vaultSelectedLayout.visibility = View.INVISIBLE
                binding.appsSelectedLayout.visibility = View.VISIBLE
            } else {
                binding.ivSearch.visibility = View.GONE
                binding.vaultUnselectedLayout.visibility = View.INVISIBLE
                binding.appsUnselectedLayout.visibility = View.VISIBLE
                binding.appsSelectedLayout.visibility = View.INVISIBLE
                binding.vaultSelectedLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Wraps the base context through App.localeHelper before the activity uses it, so resources
     * resolve in the app's chosen language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeHelper?.setLocale(base))
    }

    /**
     * Sets up in this order: content view, device-admin handles, the optional one-time intruder
     * alert, window colors, view models, intruder icon, default lock type, pager, language, and
     * click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logScreen(
            this,
            "main_activity"
        )
        Log.e("LockActivity", "MainActivity created")
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.e("MainActivity", Build.BRAND.toString())

        dpm = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        adminComponent = ComponentName(this, DeviceAdmin::class.java)
        // In portrait only, reads the display's real size for logging. getRealSize runs on API 17
        // and above; below that, size stays at 0,0.
        if (resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            val display: Display =
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size)
            }
            Log.e(logTag, "device height : .. ${size.y}")
        }

        // The alert sheet appears only when the intruder-selfie preference is off and the stored
        // "try" value is exactly 2. A missing key reads as -1. Values such as -1, 1 or 3 skip the
        // sheet entirely.
        if (!PrefUtils.getBoolean(this, "is_intruder_slefie_enable")) {
            val sharedPreferencess = getSharedPreferences(
                "${packageName}_preferences",
                MODE_PRIVATE
            )
            val wiredIntruderCount = sharedPreferencess.getInt(
                "try", -1
            )

            if (wiredIntruderCount == 2) {


                intruderAlertDialog =
                    BottomSheetDialog(
                        this,
                        R.style.BottomSheetDialogTheme
                    )

                val alertBinding = BottomSheetIntruderAlertBinding.inflate(layoutInflater)
                val btnLater = alertBinding.btnLater
                val btnOn = alertBinding.btnOn
                val ivClose = alertBinding.ivClose
                val ivIntruder = alertBinding.ivIntruder
                val tvDesc = alertBinding.tvDesc

                intruderAlertDialog?.setContentView(alertBinding.root)
                intruderAlertDialog?.behavior?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }


                val sharedPreferences = getSharedPreferences(
                    "${packageName}_preferences",
                    MODE_PRIVATE
                )

                // A missing or empty "packageName" leaves the inflated icon and description
                // untouched, while the buttons are still wired and the sheet still shows.
                val lockedPackageName = sharedPreferences.getString("packageName", "")
                if (lockedPackageName != null && lockedPackageName != "") {
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed. The catch below logs it and leaves the description as
                        // inflated.
                        val appInfo: ApplicationInfo? =
                            packageManager?.getApplicationInfo(lockedPackageName, 0)
                        // This app's own package uses the configured icon resource. Other packages
                        // use a cached "<package>.png" from the private app_icon directory, or, if
                        // that file is absent, the icon from AdState.appContext's PackageManager.
                        if (lockedPackageName == packageName) {
                            ivIntruder.setImageResource(AppConfig.getAppIconRes(this))

                        } else {
                            val file = File(
                                getDir("app_icon", MODE_PRIVATE)?.absolutePath
                                        + File.separator + lockedPackageName + ".png"
                            )
                            if (file.exists()) {

                                Glide.with(this)
                                    .load(file.absolutePath)
                                    .placeholder(R.drawable.no_image)
                                    .into(ivIntruder)


                            } else {
                                ivIntruder.setImageDrawable(
                                    AdState.appContext?.packageManager?.getApplicationIcon(
                                        lockedPackageName
                                    )
                                )
                            }
                        }

                        val sourceName =
                            if (appInfo != null) packageManager?.getApplicationLabel(appInfo).toString() else null

                        val sharedPreferences = getSharedPreferences(
                            "${packageName}_preferences",
                            MODE_PRIVATE
                        )

                        var time = ""
                        var dateNew = ""
                        // A stored time of 0 means no timestamp, and time and dateNew then stay
                        // empty. Otherwise they are formatted with the default locale as 12-hour
                        // time with AM or PM, and as month plus day.
                        val timeStamp = sharedPreferences.getLong("time", 0)
                        if (timeStamp != 0L) {
                            time = try {
                                val sdf = SimpleDateFormat("hh:mm a")
                                val netDate = Calendar.getInstance().apply {
                                    timeInMillis = timeStamp
                                }.time
                                sdf.format(netDate)
                            } catch (e: Exception) {
                                null
                            }.toString()
                            dateNew = try {
                                val sdfDate = SimpleDateFormat("MMM dd")
                                val netDateDate = Calendar.getInstance().apply {
                                    timeInMillis = timeStamp
                                }.time
                                sdfDate.format(netDateDate)
                            } catch (e: Exception) {
                                null
                            }.toString()
                        }
                        // For example, a label "Camera" with a timestamp at 14:05 on 7 March gives
                        // "Camera at 02:05 PM on Mar 07!".
                        tvDesc.text = sourceName + " " + "at" + " " + time + " on " + dateNew + "!"
                    } catch (e: Exception) {
                        Logger.logException(e, "IntruderAlert")
                    }
                }
                // The three alert buttons use code 0 with three different listener classes. The
                // detail sheet uses code 2 instead.
                btnLater.setOnClickListener(MainActionClickListener(this, 0))
                ivClose.setOnClickListener(MainActivityActionListener(this, 0))
                btnOn.setOnClickListener(MainClickListener(this, 0))
                // The detail sheet is normally not built yet during onCreate, so in practice this
                // mainly guards against showing on a finishing activity.
                if (!this@MainActivity.isFinishing && intruderDialog?.isShowing != true) {
                    intruderAlertDialog?.show()
                }

            }
        }


        // Drawing system-bar backgrounds without translucent status is what lets the
        // navigationBarColor set next take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.navigationBarColor = resources.getColor(R.color.purple_500)

        // Both view models come from the same factory over the app and vault databases. The
        // intruder one is kept in a field for onResume.
        intruderActivityViewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(
                    DatabaseProvider.getAppDatabase(this),
                    DatabaseProvider.getVaultDatabase(this)
                )
            ).get(
                IntruderActivityViewModel::class.java
            )

        val hiddenAppsViewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(
                    DatabaseProvider.getAppDatabase(this),
                    DatabaseProvider.getVaultDatabase(this)
                )
            ).get(
                HiddenAppsViewModel::class.java
            )

        // When the new-intruder flag is set, the icon switches to its "new" variant. If the
        // picture has not been marked shown, NewIntruderTask runs on IO in lifecycleScope, which
        // cancels it when the activity is destroyed.
        if (PrefUtils.getBoolean(this, "is_new_intruder_watched")) {
            binding.ivIntruder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_intruder_new))
            if (!PrefUtils.getBoolean(this, "is_picture_Shown")) {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = NewIntruderTask(this, null)
                )
            } else {
                Log.e(logTag, "pic not shown")
            }
        } else {
            binding.ivIntruder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_intruder))
        }
        // Writes "none_lock" as the default lock type whenever PrefUtils returns an empty string
        // for "lock_type".
        if (PrefUtils.getString(this, "lock_type") == "") {
            val sharedPre = PrefUtils.editor(this)
            sharedPre.putString("lock_type", "none_lock")
            sharedPre.apply()
        }

        // Adds fragments in a fixed order: index 0 is apps and index 1 is vault. INITIAL_PAGE and
        // INITIAL_PAGE + 1 throughout this class depend on that order. offscreenPageLimit 1 keeps
        // the other page alive.
        pagerAdapter = ViewPagerAdapter(this)
        pagerAdapter?.fragments?.add(AppsFragment())
        pagerAdapter?.fragments?.add(VaultFragment())
        binding.pager.adapter = pagerAdapter
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        val launchIntent = intent
        if (launchIntent != null) {
            // Relaunches that carry "isLangChange" skip applyLanguage, so the language is applied
            // only on other launches.
            if (!launchIntent.hasExtra("isLangChange")) {
                AppConfig.applyLanguage(this)
            }
        }

        binding.ivMainIcon.setImageResource(AppConfig.getAppIconRes(this))

        // Both selected-tab layouts share MainClickListener code 1, while each unselected layout
        // gets its own listener class.
        binding.appsSelectedLayout.setOnClickListener(MainClickListener(this, 1))

        binding.noteLayout.setOnClickListener(MainActionClickListener(this, 1))

        binding.appsUnselectedLayout.setOnClickListener(MainActivityActionListener(this, 1))

        binding.vaultSelectedLayout.setOnClickListener(MainClickListener(this, 1))

        binding.vaultUnselectedLayout.setOnClickListener(ScreenClickListener(this, 4))

        binding.ivIntruder.setOnClickListener(MainActionClickListener(this, 2))

        binding.ivSetting.setOnClickListener(SettingsClickListener(this, 4))

        binding.ivSearch.setOnClickListener(SearchClickListener(this, 4))


    }

    /**
     * Clears handler callbacks first, so the delayed back-press reset and overlay check cannot run
     * after destruction. It then releases the App's adHelper, unregisters the page callback,
     * dismisses both sheets to avoid leaked windows, and stops the AppOps watcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e(logTag, "destroyed")
        handler.removeCallbacksAndMessages(null)
        (application as App).adHelper?.destroy()
        (application as App).adHelper = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter = null
        intruderDialog?.dismiss()
        intruderAlertDialog?.dismiss()

        stopAppOpsWatching()
    }

    /**
     * On the vault page, back returns to the apps page. Otherwise, until "is_rated" is set, every
     * back press opens the rate dialog. After rating, a second press within 2000 ms exits through
     * onDialogAction("").
     */
    override fun onBackPressed() {
        if (binding.pager.currentItem == INITIAL_PAGE + 1) {
            binding.pager.currentItem = INITIAL_PAGE
            return
        }

        if (!PrefUtils.getBoolean(this, "is_rated")) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            val bindingFrame =
                RateUsDialogBinding.inflate(
                    layoutInflater
                )
            builder.setView(bindingFrame.root)
            val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
            bindingFrame.btnLater.setOnClickListener(DismissDialogClickListener(alertDialog, 0))


            // The rate button starts disabled. enableRateButtonOn is the counterpart that restores
            // its enabled look.
            disableRateButton(bindingFrame)

            bindingFrame.ratingBar.setOnRatingChangeListener(RatingChangeListener(bindingFrame, this, 0))

            bindingFrame.btnRate.setOnClickListener(RateSubmitClickListener(this, alertDialog, bindingFrame, 1))


            bindingFrame.animationView.addAnimatorListener(RatingAnimationListener(bindingFrame))

            bindingFrame.btnClose.setOnClickListener(CommonClickListener(alertDialog, 4))

            // A transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            alertDialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Showing a dialog on a destroyed activity would fail, so the dialog is shown only
            // while the activity is alive.
            if (!this.isDestroyed) {
                alertDialog.show()
            }
        } else {
            if (backPressedOnce) {
                onDialogAction("")
            } else {
                backPressedOnce = true
                Toast.makeText(
                    this, getString(R.string.double_tap_to_exit), Toast.LENGTH_SHORT
                ).show()
                handler.removeCallbacksAndMessages(null)
                // For example, a press at t=0 sets the flag and shows the toast. A press at t=1500
                // exits, while a press at t=2500 finds the flag cleared and only shows the toast
                // again.
                handler.postDelayed({
                    backPressedOnce = false
                }, 2000)
            }
        }
    }


    /**
     * "rate" opens the store listing through the market: scheme. When no app handles that scheme,
     * ActivityNotFoundException triggers a fallback to the https store page. "feedback" goes to
     * FeedbackSender. Any other value, including "" from onBackPressed, releases the splash
     * interstitial, finishes the task's activities and opens the home screen.
     */
    override fun onDialogAction(dialogAction: String) {
        when (dialogAction) {
            "rate" -> {
                try {
                    val myAppLinkToMarket = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this@MainActivity.packageName)
                    )
                    this@MainActivity.startActivity(myAppLinkToMarket)
                } catch (e: ActivityNotFoundException) {
                    this@MainActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName
                            )
                        )
                    )
                }
            }

            "feedback" -> {
                l0.FeedbackSender.sendFeedback(this)
            }

            else -> {
                try {
                    AdState.splashInterAd?.setInterAM(null)
                    AdState.splashInterAd = null
                    finishAffinity()

                    // FLAG_ACTIVITY_NEW_TASK is needed because the home activity starts outside
                    // this task. Any exception here is only logged.
                    val startMain = Intent(Intent.ACTION_MAIN)
                    startMain.addCategory(Intent.CATEGORY_HOME)
                    startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(startMain)

                } catch (e: Exception) {
                    Log.e(logTag, "startActivity: $e")
                }
            }
        }
    }

    companion object {
        /**
         * Index of the apps page; INITIAL_PAGE + 1 is the vault page.
         */
        const val INITIAL_PAGE = 0
        const val DEFAULT_VALUE = 0
    }


    /**
     * Greys out and disables the rate button; enableRateButtonOn reverses all three changes with
     * the blue style.
     */
    fun disableRateButton(bindingFrame: RateUsDialogBinding) {
        bindingFrame.btnRate.isEnabled = false
        bindingFrame.btnRate.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_light_ratebar)
        bindingFrame.btnRate.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_light
            )
        )
    }

    fun enableRateButtonOn(bindingFrame: RateUsDialogBinding) {
        bindingFrame.btnRate.isEnabled = true
        bindingFrame.btnRate.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_blue)
        bindingFrame.btnRate.setTextColor(ContextCompat.getColor(this, R.color.white_uc))

    }

    /**
     * Fetches the fragment at index 1. Only if it is a VaultFragment does it refresh the data and
     * then reload the fragment's current folder. A null adapter or any other type does nothing.
     */
    fun refreshVaultPage() {
        val vaultFragment = pagerAdapter?.getFragment(INITIAL_PAGE + 1)
        if (vaultFragment is VaultFragment) {
            vaultFragment.refreshData()
            vaultFragment.loadData(
                vaultFragment.currentFolder
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // noteLayout is hidden only when the required permissions are granted and device admin is
        // active. Missing permissions, or an inactive admin, keep it visible.
        if (AppUtils.hasRequiredPermissions(this)) {
            if (!dpm.isAdminActive(adminComponent)) {
                binding.noteLayout.visibility = View.VISIBLE
            } else {
                binding.noteLayout.visibility = View.GONE
            }
        } else {
            binding.noteLayout.visibility = View.VISIBLE
        }
        // The prevent-file-loss sheet shows at most once. The flag is written before show, and
        // only after a first vault item when admin is inactive.
        if (PrefUtils.getBoolean(this, "is_first_time_vault_added") && !PrefUtils.getBoolean(
                this, "is_prevent_dialog_Shown"
            )
        ) {
            if (!dpm.isAdminActive(adminComponent)) {
                PrefUtils.putBoolean(
                    this, "is_prevent_dialog_Shown", true
                )
                val args = Bundle()
                PreventFileLossBottomSheet().apply {
                    arguments = args
                }.show(supportFragmentManager, "PreventFileLossBottomSheet")
            }
        }
        if (PrefUtils.getBoolean(this, "is_new_intruder_watched")) {
            binding.ivIntruder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_intruder_new))
            if (PrefUtils.getBoolean(this, "can_show_intruder")) {
                if (intruderDialog == null || intruderDialog?.isShowing == false) {
                    // The query runs on IO, and showing switches to Main because dialogs need the
                    // UI thread. isFinishing is checked again because the activity may have begun
                    // finishing while the query ran.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val intruder = intruderActivityViewModel.getLatestIntruder()
                        if (intruder != null) {
                            withContext(Dispatchers.Main) {
                                if (!isFinishing) {
                                    showIntruderDialog(this@MainActivity, intruder)
                                }
                            }
                        }
                    }
                } else if (intruderDialog?.isShowing == true) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val intruder = intruderActivityViewModel.getLatestIntruder()
                        if (intruder != null) {
                            withContext(Dispatchers.Main) {
                                if (!isFinishing) {
                                    showIntruderDialog(this@MainActivity, intruder)
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e(logTag, "pic not shown")
            }
        } else {
            binding.ivIntruder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_intruder))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(logTag, "onActivityResult(requestCode) called")


        // Dispatches on the request code of the settings screen that just returned. Unmatched
        // codes fall into the empty else branch.
        when (requestCode) {
            // storage access
            1 -> {
                val version = Build.VERSION.SDK_INT
                var isEnable = false
                // API 30 and above use all-files access. API 23 to 29 check the runtime write
                // permission. The vault refreshes only when access is confirmed.
                if (version >= Build.VERSION_CODES.R) {
                    isEnable = Environment.isExternalStorageManager()
                } else if (version >= Build.VERSION_CODES.M) {
                    val result: Int =
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isEnable = true
                        Log.v("TAG", "Permission is granted")
                    } else {
                        Log.v("TAG", "Permission is revoked")
                    }
                } else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("TAG", "Permission is granted")
                    isEnable = true
                }
                if (isEnable) {
                    refreshVaultPage()
                }
            }

            // usage stats access
            1000 -> {
                val frag = pagerAdapter?.getFragment(INITIAL_PAGE)
                var appsFragment = if (frag is AppsFragment) frag else null
                // Checks the usage-stats op for this app's uid with checkOpNoThrow. A missing
                // package counts as not granted. The fragment is told only on grant, but the
                // settings flag is always reset and startLockService always runs.
                val isGranted = try {
                    val appInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)
                    val appOpsManager =
                        getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

                    appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS, appInfo.uid, appInfo.packageName
                    ) == AppOpsManager.MODE_ALLOWED
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (isGranted && appsFragment != null) {
                    appsFragment.onPermissionGranted("usage")
                }
                LockService.isSettingsOpened = false
                startLockService()
            }

            // overlay permission
            2000 -> {
                val frag = pagerAdapter?.getFragment(INITIAL_PAGE)
                var appsFragment = if (frag is AppsFragment) frag else null
                // Waits 400 ms before checking canDrawOverlays, then notifies the fragment if
                // allowed and restarts the service either way. This also cancels a pending
                // back-press reset.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Log.e(
                        "MainActivity",
                        "overlay permission enabled : ${AppUtils.canDrawOverlays(this)}"
                    )
                    if (AppUtils.canDrawOverlays(this)) {
                        if (appsFragment != null) {
                            appsFragment.onPermissionGranted("overlay")
                        }

                    }
                    LockService.isSettingsOpened = false
                    startLockService()
                }, 400)
            }

            // auto start settings
            7, 9089 -> {
                // Both codes notify "autostart" without inspecting the result, and then call
                // startLockService.
                val frag = pagerAdapter?.getFragment(INITIAL_PAGE)
                var appsFragment = if (frag is AppsFragment) frag else null
                if (appsFragment != null) {
                    appsFragment.onPermissionGranted("autostart")
                }
                startLockService()
            }

            456666 -> {
                val manufacturer = Build.MANUFACTURER
                // Acts only for the manufacturer name compared here, lowercased with Locale.ROOT.
                // A toast reports the state, and the service starts only when autostart is
                // enabled.
                if ("xiaomi" == manufacturer.lowercase(Locale.ROOT)) {
                    if (!AutoStartHelper.isAutoStartEnabled(this)) {
                        Toast.makeText(
                            this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this, getString(R.string.permission_granted), Toast.LENGTH_SHORT
                        ).show()
                        startLockService()
                    }
                }
            }

            else -> {}
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, which happens when the request is interrupted, takes
            // the denied path.
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission has been granted by user")
                refreshVaultPage()

            } else {
                Log.i("TAG", "Permission has been denied by user")
                val showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                // shouldShowRequestPermissionRationale returns false after a permanent denial, so
                // the dialog appears in that case and offers StoragePermissionClickListener as the
                // positive action.
                if (!showRationale) {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setTitle(getString(R.string.permission_needed))
                    alertDialogBuilder.setMessage(getString(R.string.this_action_required_storage))
                    alertDialogBuilder.setPositiveButton(
                        android.R.string.yes,
                        StoragePermissionClickListener(this)
                    )
                    alertDialogBuilder.setNegativeButton(android.R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                    // getButton returns null before show, so the button colors can only be set
                    // after the dialog is shown.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(this, R.color.btn_blue_bg))
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(this, R.color.btn_blue_bg))
                }
            }
        }
    }


    /**
     * Registers the usage-stats watcher only once, while opChangedListener is null, and logs any
     * failure. It then marks settings as opened for LockService and starts the device-admin
     * activation screen with an explanation string.
     */
    override fun onActionRequested() {
        if (opChangedListener == null) {
            opChangedListener = UsageAccessChangedListener(this)
            try {
                val appOpsManager =
                    getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                if (appOpsManager != null && opChangedListener != null) {
                    appOpsManager.startWatchingMode(
                        AppOpsManager.OPSTR_GET_USAGE_STATS, this.packageName, opChangedListener!!
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }


        LockService.isSettingsOpened = true
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        intent.putExtra(
            DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent
        )
        intent.putExtra(
            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
            this.getString(R.string.device_uninstall_admin_title)
        )
        startActivityForResult(intent, REQUEST_DEVICE_ADMIN)
    }

    /**
     * Unregisters the watcher if one is held. It always clears the field, so a later
     * onActionRequested registers again.
     */
    fun stopAppOpsWatching() {
        if (opChangedListener != null) {
            val appOpsManager =
                getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            appOpsManager?.stopWatchingMode(opChangedListener!!)
        }
        opChangedListener = null
    }
}
