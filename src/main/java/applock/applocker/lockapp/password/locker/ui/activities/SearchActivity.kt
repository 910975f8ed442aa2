/*
 * Shows a searchable list of installed apps and toggles an app's lock state, sometimes after an
 * interstitial ad. onCreate creates or reuses the shared Room databases in AppDatabaseHolder and
 * passes them to the view model factory. It then loads every app into the adapter on an IO
 * coroutine tracked by supervisorJob. showAdThenOpen decides whether an ad plays first, then
 * openApp flips the lock flag, saves it and redraws one row on the main thread. onActivityResult
 * handles returns from permission screens: it refreshes the permission sheet's icons, shows the
 * recommended-apps dialog and starts LockService once all required permissions are granted.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import applock.applocker.lockapp.password.locker.App as AppLockApplication
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.service.LockService

import androidx.appcompat.app.AppCompatActivity

import androidx.room.Room

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import databinding.ActivitySearchBinding
import databinding.DialogRecommendedBinding

import app.lock.listeners.DismissDialogClickListener
import app.lock.listeners.SearchTextWatcher
import app.lock.listeners.AppItemClickHandler
import app.lock.listeners.LockRecommendedAppsClickListener

import app.lock.sheets.StartBackgroundSheet as BackgroundPermissionSheet
import app.lock.sheets.PermissionBottomSheet

import viewmodel.AppLockViewModel
import viewmodel.HomeRepository as AppLockViewModelFactory

import app.locker.utils.MiuiPermissionHelper
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

import viewmodel.Logger

import permission.AppUtils

import app.adapter.AppAdapter

import database.AppDatabaseHolder

import app.ui.clicks.ClickDispatcher

import config.RemoteConfigHelper

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.nativead.NativeAd

class SearchActivity : AppCompatActivity(), BackgroundPermissionSheet.BackgroundListener {
    /**
     * Holds the app-list load so onCreate can cancel an earlier load before starting another, and
     * onDestroy can cancel it too. It starts as a bare SupervisorJob so cancel() is valid before
     * any load exists.
     */
    var supervisorJob: Job = SupervisorJob()
    /**
     * Destroyed and set back to null in onDestroy.
     */
    var nativeAd: NativeAd? = null
    /**
     * Target for icon refreshes in onActivityResult; while it is null those refreshes are skipped.
     */
    var permissionSheet: PermissionBottomSheet? = null
    lateinit var binding: ActivitySearchBinding
    lateinit var viewModel: AppLockViewModel
    lateinit var adapter: AppAdapter
    /**
     * Stays -1 until onCreate reads the remote config key app_lock_ad.
     */
    @JvmField
    var adConfigValue = -1L
    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    fun hideKeyboard() {
        currentFocus?.let { view ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * Set only on the ad path of showAdThenOpen, just before that same app is opened.
     */
    var selectedApp: App? = null
    /**
     * Opens the app directly unless an interstitial exists, is loaded and the device has Wi-Fi or
     * cellular transport; only then is the ad shown first. Every branch ends in exactly one
     * openApp call, so each call toggles the lock exactly once.
     */
    fun showAdThenOpen(
        app: App,
        position: Int,
        ) {
        if ((application as AppLockApplication).interAd != null) {
            if ((application as AppLockApplication).interAd?.isLoaded() == true) {
                val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                // On API 23 and up, only Wi-Fi or cellular transports count, so a network with
                // only an Ethernet transport takes the no-ad path. Older versions use the
                // deprecated NetworkInfo.isConnected instead.
                val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork
                    val capabilities = network?.let { cm.getNetworkCapabilities(it) }
                    capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                } else {
                    @Suppress("DEPRECATION")
                    val net = cm.activeNetworkInfo
                    net?.isConnected == true
                }


                if (isConnected) {
                    selectedApp = app
                    (application as AppLockApplication).interAd?.showAd(this, false)
                    selectedApp?.let { openApp(it, position) }
                } else {
                    openApp(app, position)
                }
            } else {
                openApp(app, position)
            }
        } else {
            openApp(app, position)
        }
    }
    /**
     * Flips the lock flag on the given App object in place and clears its selection. It writes the
     * new state through the repository on an IO thread, then on the main thread shows a locked or
     * unlocked toast and rebinds only the row at position. This coroutine runs in its own scope,
     * apart from supervisorJob.
     */
    fun openApp(app: App, position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            app.isLocked = !app.isLocked
            if (app.isSelected == true) {
                app.isSelected = false
            }
            viewModel.repository.updateLockStatus(app.id, app.isLocked)
            // The entry named System UI also copies its state into the is_recent_app_enable
            // preference, so locking it sets that flag true and unlocking sets it false.
            if (app.name == "System UI") {
                PrefsUtil.putBoolean(this@SearchActivity, "is_recent_app_enable", app.isLocked)
            }

            withContext(Dispatchers.Main) {
                when (app.isLocked) {
                    true -> {
                        Toast.makeText(
                            this@SearchActivity,
                            app.name + " " + getString(R.string.locked),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    false -> {
                        Toast.makeText(
                            this@SearchActivity,
                            app.name + " " + getString(R.string.unlocked),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // position comes from the caller, so it must still index the tapped item when this
                // runs after the database write.
                adapter.notifyItemChanged(position)
            }
        }
    }
    override fun attachBaseContext(base: Context) {
        // The wrap must happen here, before any resources are read, so that strings come from the
        // locale chosen through the application's localeHelper.
        super.attachBaseContext(AppLockApplication.localeHelper?.wrapContext(base))
    }
    /**
     * Builds the recommended-apps dialog with a transparent window background. Its Lock and
     * Dismiss buttons each get a listener that holds the dialog instance. The dialog is shown only
     * if the activity is not destroyed, and any exception while building it is logged and
     * swallowed.
     */
    fun showRecommendedDialog() {

        try {
            val builder = AlertDialog.Builder(this)
            val dialogBinding = DialogRecommendedBinding.inflate(layoutInflater)
            builder.setView(dialogBinding.root)

            val alertDialog = builder.create()

            dialogBinding.btnLock.setOnClickListener(LockRecommendedAppsClickListener(this,alertDialog))

            dialogBinding.btnDismiss.setOnClickListener(DismissDialogClickListener(alertDialog,1))

            alertDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())


            if (!isDestroyed) {
                alertDialog.show()
            }
        } catch (ignore: Exception) {
            Log.e("TAG", "showRecommendedDialog called")
        }
    }
    /**
     * Dispatches on request code. 1000 and 2000 refresh the usage and overlay icons, 9089
     * refreshes the autostart icon, and 456666 is the result of the screen opened by
     * onBackgroundSelected. For the first three, LockService is started with the
     * APP_START_SERVICE_ACTION action once all required permissions hold; a failure to start is
     * only logged.
     */
    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)}\n      with the appropriate {@link ActivityResultContract} and handling the result in the\n      {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode)
        {
            1000 -> {
                if (AppUtils.hasUsageStatsPermission(this))
                    permissionSheet?.updatePermissionIcon("usage")

                // The dialog and the service start both wait until every required permission is
                // granted; if some are still missing, only the icon refresh above takes effect and
                // the screen stays open.
                if (AppUtils.hasRequiredPermissions(this)) {
                    showRecommendedDialog()
                   if(AppUtils.hasRequiredPermissions(this))
                   {
                       try {
                           // Always true: the service is started with an explicit action
                           if ((3 and 1) != 0) {
                               val serviceIntent = Intent(this, LockService::class.java).apply {
                                   action = "APP_START_SERVICE_ACTION"
                               }
                               startService(serviceIntent)
                           } else {

                               ContextCompat.startForegroundService(
                                   this,
                                   Intent(this, LockService::class.java)
                               )
                           }
                       } catch (e: Exception) {
                           Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : " + e.message)
                       }
                   }
                }
            }

            2000 -> {
                Log.e("SearchActivity", "ALLOW_OVER_OTHER_APP_REQUEST_CODE called")
                if (AppUtils.canDrawOverlays(this))
                    permissionSheet?.updatePermissionIcon("overlay")

                // Same order as the 1000 case: refresh the icon, then show the dialog and start
                // the service only when every required permission is present.
                if (AppUtils.hasRequiredPermissions(this)) {
                    showRecommendedDialog()
                    if(AppUtils.hasRequiredPermissions(this))
                    {
                        try {
                            if ((3 and 1) != 0) {
                                val serviceIntent = Intent(this, LockService::class.java).apply {
                                    action = "APP_START_SERVICE_ACTION"
                                }
                                startService(serviceIntent)
                            } else {

                                ContextCompat.startForegroundService(
                                    this,
                                    Intent(this, LockService::class.java)
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : " + e.message)
                        }
                    }
                }
            }

            9089 -> {
                permissionSheet?.updatePermissionIcon("autostart")
                // When this stays false, the activity finishes after this result, even if required
                // permissions are still missing.
                var sheetShown = false
                if (AppUtils.hasRequiredPermissions(this)) {

                    // The sheet opens only when the device needs a background-start permission and
                    // lacks it. The service start below runs whether or not the sheet opened.
                    if (AppUtils.needsBackgroundStartPermission() && !MiuiPermissionHelper.hasBackgroundStartPermission(this)) {
                        showBackgroundPermissionSheet()
                        sheetShown = true
                    }

                    if(AppUtils.hasRequiredPermissions(this))
                    {
                        try {
                            if ((3 and 1) != 0) {
                                val serviceIntent = Intent(this, LockService::class.java).apply {
                                    action = "APP_START_SERVICE_ACTION"
                                }
                                startService(serviceIntent)
                            } else {

                                ContextCompat.startForegroundService(
                                    this,
                                    Intent(this, LockService::class.java)
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : " + e.message)
                        }
                    }
                }
                // the background-start sheet stays on this screen, and its result comes back here
                if (!sheetShown) finish()
            }

            456666 -> {

                // Only this manufacturer string, lowercased with Locale.ROOT, gets a granted or
                // not-granted toast; on other devices this result does nothing.
                if (Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi") {
                    if (!MiuiPermissionHelper.hasBackgroundStartPermission(this)) {
                        Toast.makeText(
                            this,
                            getString(R.string.permission_not_granted),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this, getString(R.string.permission_granted),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    }
    /**
     * Sending the press through the dispatcher lets any enabled callbacks handle it first;
     * otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()

    }
    /**
     * Closes the keyboard, then shows the background-start sheet with empty arguments and this
     * activity as its listener, which receives the choice in onBackgroundSelected.
     */
    fun showBackgroundPermissionSheet() {
        hideKeyboard()
        val args = Bundle()

        val startBackgroundPermissionBottomSheet = BackgroundPermissionSheet().apply {
            arguments = args
            listener = this@SearchActivity
        }
        startBackgroundPermissionBottomSheet.show(supportFragmentManager,"StartBackgroundPermissionBottomSheet")
    }
    /**
     * The packageName argument is not used; the permission intent is built for this app's own
     * package, and its result comes back to onActivityResult as 456666.
     */
    override fun onBackgroundSelected(packageName: String) {
        Log.e("onPermissionAllow", "onPermissionAllow called")
        MiuiPermissionHelper.getPermissionIntent(this,this.packageName)
        val permissionIntent = MiuiPermissionHelper.getPermissionIntent(this,this.packageName)
        startActivityForResult(permissionIntent, 456666)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.logScreen(this,"search_activity")

        binding = ActivitySearchBinding.inflate(layoutInflater)

        setContentView(binding.root)

        adConfigValue = RemoteConfigHelper.getLong("app_lock_ad")
        // Builds the main database only when AppDatabaseHolder has none yet, so later launches of
        // this screen reuse the same instance.
        if (AppDatabaseHolder.database == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.database = Room
                    .databaseBuilder(
                        applicationContext ,
                        AppDatabase::class.java,
                        "applock-db"
                    )
                    .build()
            }
        }
        // Cannot be null here, because the block above assigns it whenever it was missing.
        val db = AppDatabaseHolder.database!!
        // The vault database is opened at an absolute path in a hidden .conceal folder on external
        // storage, not in app-private storage. Like the main database, it is built once and then
        // shared.
        if (AppDatabaseHolder.vault == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.vault = Room.databaseBuilder(
                    applicationContext,
                    AppDatabaseVault::class.java,
                    (Environment.getExternalStorageDirectory().absolutePath
                            + File.separator
                            + ".conceal/applock-db")
                ).build()
            }
        }
        val mVault = AppDatabaseHolder.vault!!
        val viewModelFactory = AppLockViewModelFactory(db, mVault)
        // ViewModelProvider keeps one AppLockViewModel per activity scope, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AppLockViewModel::class.java)
        // Starts empty; the IO load below fills it once getAllApps returns.
        adapter = AppAdapter(ArrayList(), this@SearchActivity, AppItemClickHandler(this@SearchActivity))
        binding.rvApps.adapter = adapter
        binding.rvApps.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Cancelling first means at most one load job is tracked at a time.
        supervisorJob.cancel()
        // Loads the app list into the adapter
        supervisorJob = CoroutineScope(Dispatchers.IO).launch {
            val apps = viewModel.getAllApps()
            withContext(Dispatchers.Main) {
                adapter.updateList(apps)
            }
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this@SearchActivity))
        binding.ivBack.setOnClickListener(ClickDispatcher(this@SearchActivity,7))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared static callback so nothing set there is kept after this screen is
        // destroyed.
        Utils.onStringCallback = null
        nativeAd?.destroy()
        nativeAd = null
        supervisorJob.cancel()
    }
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onResume() {
        super.onResume()
        // Focuses the search box and forces the keyboard open every time the screen resumes;
        // onPause closes it again.
        binding.etSearch.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        // If the can_show_intruder preference is set, the screen closes right after it resumes.
        if (PrefsUtil.getBoolean(this, "can_show_intruder")) {
            finish()
        }
    }
}
