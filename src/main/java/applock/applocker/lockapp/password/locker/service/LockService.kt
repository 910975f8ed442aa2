/*
 * Runs a foreground service that watches which app and screen come to the front and decides
 * whether to cover them with the lock overlay or start LockActivity. Foreground changes reach
 * onAppDetected from AppDetector above Lollipop, or from an Rx observable at Lollipop and below.
 * Each change is checked against lockedPackages, which a Room LiveData observer keeps filled.
 * Decisions rest on shared state: lastForegroundApp and lastForegroundAppActivity hold the
 * previous screen, and companion flags are set in one place and consumed in another. onCreate must
 * run first; onStartCommand then starts detection, and the receivers pause, resume and update it.
 */
package applock.applocker.lockapp.password.locker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room

import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.receiver.StartServiceOnBootReceiver
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity

import app.dao.AppDao
import database.AppDatabaseHolder as DatabaseHolder
import detector.AppDetector
import detector.OnAppChangedListener
import detector.OnAppDetectedListener
import extensions.ContextUtils
import helper.BroadcastWatcher
import helper.StartupRunnable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.HashSet

import listener.WatcherListener
import viewmodel.Logger
import observable.AppForegroundObservable
import org.jetbrains.anko.runOnUiThread
import app.ads.PrefsStore as PrefHelper
import app.countdown.CountdownTimer
import app.ui.clicks.LockOverlayWindow as LockOverlay
import databinding.NewAppDialogBinding
import utils.AppState
import app.locker.utils.PrefsUtil as SharedPrefUtils
import app.locker.utils.Utils

/**
 * Acts as its own detection listener: AppDetector receives this instance for both callbacks, so
 * onAppChanged and onAppDetected update the same previous-screen fields. onBind returns null, so
 * the service is only started, never bound.
 */
class LockService : Service(), OnAppChangedListener, OnAppDetectedListener {

  val tag = LockService::class.java.simpleName
  /**
   * Holds the Rx subscription made in observeForegroundApps; onDestroy disposes it, and a disposed
   * CompositeDisposable disposes anything added to it later.
   */
  val compositeDisposable = CompositeDisposable()
  /**
   * The live foreground-app subscription; observeForegroundApps checks it so at most one is
   * active, and screenReceiver disposes it on screen-off at Lollipop.
   */
  var foregroundDisposable: Disposable? = null
  lateinit var appForegroundObservable: AppForegroundObservable
  /**
   * onAppDetected compares against this to tell a fresh entry from a move inside the same flow;
   * LockActivity is never stored in it.
   */
  var lastForegroundAppActivity: String? = null // detected activity
  /**
   * Packages marked locked in the database, rebuilt by lockedAppsObserver and read on every
   * detection; it stays empty until the first LiveData emission.
   */
  val lockedPackages = HashSet<String>()
  lateinit var apDao: AppDao
  var bootReceiver: StartServiceOnBootReceiver? = null
  /**
   * Created on first use by showOverlay and reused; whether it is visible is read from the
   * class-level LockOverlay.isShowing, not from this instance.
   */
  var lockOverlay: LockOverlay? = null
  var isStarted: Boolean = false
  var appDetector: AppDetector? = null
  /**
   * Kept so onDestroy can remove lockedAppsObserver, since observeForever observers are not
   * removed by any lifecycle.
   */
  var lockedAppsLiveData: LiveData<List<App>>? = null
  var windowManager: WindowManager? = null
  var dialogViews: NewAppDialogBinding? = null // the new-app prompt on screen
  var broadcastWatcher: BroadcastWatcher? = null

  // keeps the set of locked packages in sync with the database
  val lockedAppsObserver: Observer<List<App>> = Observer { apps ->
    lockedPackages.clear()
    apps?.forEach { lockedPackages.add(it.packageName) }
  }
  /**
   * Created by AppState.onStartTimer and cancelled by onStopTimer and onDestroy.
   */
  var countdownTimer: CountdownTimer? = null
  var currentApp : App? = null
  /**
   * Package of the previous screen; a lock is often shown only when it differs from the new
   * package, for example settings locks only when this is not already com.android.settings.
   */
  var lastForegroundApp : String? = null
  /**
   * True while the overlay was opened from a recents screen; showOverlay then loads the system UI
   * icon, and onAppDetected keeps that overlay up when leaving recents.
   */
  var isRecentsOverlay: Boolean = false
  var mainJob: Job = Job()
    var packageAddedJob: Job = Job()
    var backgroundJob: Job = Job()
    var ioJob: Job = Job()




    /**
     * Only records the new screen; onAppDetected reads these two fields later as the previous
     * screen.
     */
    override fun onAppChanged(appPackage : String?, className : String?) {
    lastForegroundApp = appPackage
    lastForegroundAppActivity = className
Log.e(tag, "class : $className , package $appPackage changed")
  }
  /**
   * Wraps the base context through the app's locale helper so strings read here, such as
   * notification text, use the chosen locale; when newBase or localeHelper is null, super receives
   * null.
   */
  override fun attachBaseContext(newBase: Context?) {
    val changedContext = newBase?.let { applock.applocker.lockapp.password.locker.App.localeHelper?.setLocale(it.applicationContext) }
    super.attachBaseContext(changedContext)
  }
  /**
   * Decides, for one foreground change, whether to show the overlay, start LockActivity, hide the
   * overlay or only record the screen. There are three main branches: this app's own package, a
   * locked package, and anything else. Most paths end by storing the new package and class as the
   * previous screen for the next call. className is null on the Rx path, so class-based checks
   * never match there.
   */
  override  fun onAppDetected(appPackage: String?, className: String?) {
        Log.e(tag, "onAppDetected : $appPackage , className: $className")
        // Ads shown by this app must not count as leaving or entering it, so they are ignored
        // before any state changes.
        if (className == "com.google.android.gms.ads.AdActivity" && appPackage == packageName)
            return

        // Nothing happens unless locking is allowed; this app's TransparentActivity also passes
        // without changing state.
        if (ContextUtils.isLockingAllowed(this) && appPackage != null &&
            (appPackage != packageName || className != "${packageName}.ui.activities.TransparentActivity")
        ) {
                Log.e(tag, "$appPackage detected, className : $className")
                // recentAppDetected is only ever set to true in this code, so once a recents
                // screen has been seen, only locked packages pass this gate.
                if (!recentAppDetected || lockedPackages.contains(appPackage)) {
                    // With is_recent_app_enable on, a recents screen gets its own overlay:
                    // isOverlayShown is cleared so showOverlay does not return early, and the
                    // overlay is built for this app's package with the system UI icon.
                    if (className == "com.coloros.recents.RecentsActivity" || className == "com.gamemalt.applocker.RecentsActivity.PKG") {
                        recentAppDetected = true
                        if (SharedPrefUtils.getBoolean(this, "is_recent_app_enable")) {
                            isOverlayShown = false
                            isRecentsOverlay = true
                            lastForegroundAppActivity = className
                            lastForegroundApp = appPackage
                            showOverlay(packageName)
                            return
                        }
                    }
                    // For this app's own screens the lock is LockActivity rather than the overlay.
                    if (appPackage == packageName) {
                        // showOwnLock is a one-shot request, cleared before relaunching so the
                        // relaunched LockActivity, detected again, does not loop.
                        if (className == "${packageName}.ui.activities.LockActivity" && AppState.showOwnLock) {
                            AppState.showOwnLock = false
                            val lockIntent = Intent(this, LockActivity::class.java).apply {
                            putExtra("package", packageName)
                                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                            startActivity(lockIntent)
                            return
                        }
                        // Splash, lock, ads, forgot-password and full-screen screens, plus the
                        // camouflage launcher aliases also mapped in updateNotification, never
                        // trigger the own lock.
                        if (!(className == "${packageName}.ui.activities.SplashActivity" ||
                            className == "${packageName}.ui.activities.LockActivity" ||
                            className == "com.google.android.gms.ads.AdActivity" ||
                            className == "${packageName}.ui.activities.LockActivityTest" ||
                            className == "com.domobile.applockwatcher.compass1" ||
                            className == "com.domobile.applockwatcher.compass2" ||
                            className == "com.domobile.applockwatcher.compass3" ||
                            className == "com.domobile.applockwatcher.calculator1" ||
                            className == "com.domobile.applockwatcher.calculator2" ||
                            className == "com.domobile.applockwatcher.calculator3" ||
                            className == "com.domobile.applockwatcher.gradienter1" ||
                            className == "com.domobile.applockwatcher.gradienter2" ||
                            className == "com.domobile.applockwatcher.gradienter3" ||
                            className == "${packageName}.ui.activities.ForgotPasswordActivity" ||
                            className == "${packageName}.ui.activities.FullScreenActivity")
                        ) {
                            // Returning from a system permission dialog is not a re-entry, so no
                            // lock is shown and the dialog stays recorded as the previous screen.
                            if (lastForegroundAppActivity == "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity" || lastForegroundAppActivity == "com.android.packageinstaller.permission.ui.GrantPermissionsActivity")
                                return
                            // isSearchOpened lets one SearchActivity entry through and is consumed
                            // here.
                            if (className == "${packageName}.ui.activities.SearchActivity" && AppState.isSearchOpened) {
                                AppState.isSearchOpened = false
                                Log.e(tag, "not opened")
                            } else if (appPackage == packageName && lastForegroundApp != packageName || appPackage == packageName && isUserPresentCalled) {
                                Log.e(tag, "last activity : $lastForegroundAppActivity")
                                // A null previous class, as recorded on the Rx path, or the system
                                // chooser leaves the app unlocked.
                                if (lastForegroundAppActivity != null && lastForegroundAppActivity != "com.android.internal.app.ChooserActivity") {
                                    AppState.isSearchOpened = false
                                    // show lock
                                    lastForegroundApp = appPackage
                                    lastForegroundAppActivity = className
                                    Log.e(tag, "showing lock activity : $lastForegroundAppActivity")
                                    val lockIntent = Intent(this, LockActivity::class.java).apply {
                                        putExtra("package", packageName)
                                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    startActivity(lockIntent)
                                }
                            }
                        }
                    } else if (lockedPackages.contains(appPackage)) {
                        // The system app-info screen locks on entry only; the check on
                        // lastForegroundAppActivity stops a second launch while the user stays on
                        // it.
                        if (className == "com.android.settings.applications.InstalledAppDetailsTop") {
                            if (className == "com.android.settings.applications.InstalledAppDetailsTop" && lastForegroundAppActivity != "com.android.settings.applications.InstalledAppDetailsTop") {
                                // show lock
                                lastForegroundApp = appPackage
                                lastForegroundAppActivity = className
                                val lockIntent = Intent(this, LockActivity::class.java).apply {
                                    putExtra("package", appPackage)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(lockIntent)
                            }
                        } else if (!(lastForegroundAppActivity == "com.android.documentsui.DocumentsActivity" ||
                            className == "com.android.internal.app.ChooserActivity" ||
                            className == "${packageName}.ui.activities.FullScreenActivity" ||
                            className == "${packageName}.ui.activities.SplashActivity" ||
                            className == "${packageName}.ui.activities.MainActivity" ||
                            className == "${packageName}.ui.activities.LaunchActivity" ||
                            className == "${packageName}.ui.activities.LockActivity" ||
                            skipLock)
                        ) {
                        // isSettingsOpened lets one settings entry through and is consumed here.
                        if (appPackage == "com.android.settings" && isSettingsOpened) {
                            // user tried to open android settings
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            isSettingsOpened = false
                            return
                        }
                        // Settings locks only when entered from another package, so moving between
                        // settings pages does not relock; NEW_DOCUMENT opens this LockActivity as
                        // its own document task.
                        if (appPackage == "com.android.settings") {
                            if (lastForegroundApp != "com.android.settings") {
                                // user tried to open android settings
                                val lockIntent = Intent(this, LockActivity::class.java).apply {
                                    putExtra("package", appPackage)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(lockIntent)
                            }
                            // save new running package
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        // Same rule for the MIUI security center, compared by package.
                        if (appPackage == "com.miui.securitycenter") {
                            if (lastForegroundApp != "com.miui.securitycenter") {
                                // user tried to open android security center
                                val lockIntent = Intent(this, LockActivity::class.java).apply {
                                    putExtra("package", appPackage)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(lockIntent)
                            }
                            // save new running package
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        // Compared by class rather than package: it locks whenever the previous
                        // class was a different one.
                        if (className == "com.android.settings.MiuiSettings") {
                            if (lastForegroundAppActivity != "com.android.settings.MiuiSettings") {
                                val lockIntent = Intent(this, LockActivity::class.java).apply {
                                    putExtra("package", appPackage)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                startActivity(lockIntent)
                            }
                            // save new running package
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        if (className == "com.google.android.gms.ads.AdActivity" && appPackage == packageName)
                            return
                        // Coming back from a permission dialog into a locked app records the move
                        // but does not lock.
                        if (lastForegroundAppActivity == "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity" || lastForegroundAppActivity == "com.android.packageinstaller.permission.ui.GrantPermissionsActivity") {
                            // save new running package
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        // This and the next checks cover expected returns into this app, after
                        // forgot password or from the Play Store or system settings; they record
                        // the screen without locking.
                        if (className == "${packageName}.ui.activities.ForgotPasswordActivity") {
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        if (className == "${packageName}.ui.activities.SettingActivity" && lastForegroundApp == "com.android.vending") {
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        if (className == "${packageName}.ui.activities.MainActivity" && lastForegroundApp == "com.android.vending") {
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }

                        if (className == "${packageName}.ui.activities.SettingActivity" && lastForegroundApp == "com.android.settings") {
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }

                        // Returning from the chooser into PhotoViewerActivity keeps the chooser as
                        // the previous screen.
                        if (className == "${packageName}.ui.activities.PhotoViewerActivity" && lastForegroundAppActivity == "com.android.internal.app.ChooserActivity") {
                            // do nothing
                            return
                        }

                        if (className == "${packageName}.ui.activities.LockActivity") {
                            lastForegroundApp = appPackage
                            lastForegroundAppActivity = className
                            return
                        }
                        if (className == "${packageName}.ui.activities.LockActivity" && lastForegroundAppActivity =="com.android.settings.applications.InstalledAppDetailsTop") {
                            return
                        }
                        // Settings opened from FullScreenActivity and document-picker returns into
                        // VaultActivity are ignored without recording.
                        if (lastForegroundAppActivity == "${packageName}.ui.activities.FullScreenActivity" && appPackage == "com.android.settings" ||
                            className == "${packageName}.ui.activities.VaultActivity" && lastForegroundApp == "com.android.documentsui" ||
                            className == "${packageName}.ui.activities.VaultActivity" && lastForegroundApp == "com.google.android.documentsui"
                        )
                            return
                        // With the recents option off, a locked recents screen is only recorded;
                        // with it on, isOverlayShown is cleared so the overlay shows again.
                        if (className == "com.coloros.recents.RecentsActivity" || className == "com.gamemalt.applocker.RecentsActivity.PKG") {
                            if (!SharedPrefUtils.getBoolean(
                                    this, "is_recent_app_enable"
                                )
                            ) {
                                // new running package
                                lastForegroundApp = appPackage
                                lastForegroundAppActivity = className
                                return
                            }
                            isOverlayShown = false
                        }
                        // From here the overlay is for a normal locked app, not recents.
                        isRecentsOverlay = false
                        Log.e(tag, "my last app : $lastForegroundApp")
                        // After an unlock the overlay is forced back even for the same app, and
                        // the flag is consumed so this happens once.
                        if (isUserPresentCalled) {
                            Log.e(tag, "isUserPresentCalled")
                            isUserPresentCalled = false
                            isOverlayShown = false
                            showOverlay(appPackage)
                        } else {
                            // show overlay
                            if (lastForegroundApp != appPackage) {
                                isOverlayShown = false
                            }
                            showOverlay(appPackage)
                        }
                        } else {
                            // Consumes the one-shot pass flags once a locked package has been let
                            // through.
                            if (skipLock)
                                skipLock = false
                            if (isSettingsOpened)
                                isSettingsOpened = false
                        }
                    } else if (!(className == "com.miui.appmanager.ApplicationsDetailsActivity" || appPackage == "com.android.documentsui" || appPackage == "com.google.android.documentsui" || className == "com.android.internal.app.ChooserActivity" || className == "com.android.documentsui.picker.PickActivity" || className == "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity" || className == "com.android.packageinstaller.permission.ui.GrantPermissionsActivity" || className == "com.huawei.android.internal.app.HwChooserActivity" || skipLock)) {
                        // close overlay
                        if (isRecentsOverlay && lastForegroundAppActivity == "com.gamemalt.applocker.RecentsActivity.PKG") {
                            // do nothing -- come from recent button
                            return
                        }
                        // Any other package closes the overlay, except MIUI app details, document
                        // pickers, the chooser, permission dialogs and a pending skipLock; an
                        // overlay opened from recents stays while recents is the previous screen.
                        hideOverlay()
                    } else {
                        Log.e(tag, "lastForegroundAppActivity : $lastForegroundAppActivity")
                    }
                    // Keeping LockActivity out means that after it closes, the comparison is made
                    // against the app that was in front before it.
                    if (className != "${packageName}.ui.activities.LockActivity") {
                        Log.e(tag, "setting packages")
                        lastForegroundApp = appPackage
                        lastForegroundAppActivity = className
                    }
                }
        }
}


    /**
     * Creates a new AppDetector with this service as both listeners and starts it; screenReceiver
     * later stops and restarts whatever instance is stored here.
     */
    fun startLockingApps(context: Context) {
        appDetector = AppDetector(this, this, context)
        Log.e(tag, "startLockingApps")
        appDetector?.start()
    }

    /**
     * Returns at once when isOverlayShown is false. The flag is cleared before hiding, and the
     * view is hidden on the UI thread only if an overlay exists and is showing.
     */
    fun hideOverlay() {
        if (!isOverlayShown) return
        isOverlayShown = false
        isRecentsOverlay = false
        Log.e(tag, "hideOverlay")

        if (lockOverlay != null && LockOverlay.isShowing) {
            runOnUiThread { lockOverlay?.hide() }
        }
    }
    /**
     * Used at Lollipop and below. A still-active disposable makes this return early, so only one
     * subscription is live; one disposed on screen-off lets a new one be made. It subscribes on
     * the IO scheduler and delivers on the main thread to onAppDetected with a null class name.
     */
    fun observeForegroundApps() {
        if (!::appForegroundObservable.isInitialized)
            appForegroundObservable = AppForegroundObservable()

        foregroundDisposable?.let {
            if (!it.isDisposed) {
                return
            }
        }
        val foregroundApps = appForegroundObservable.create(this)
        appForegroundObservable.observable = foregroundApps
        foregroundDisposable = foregroundApps.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ foregroundApp -> onAppDetected(foregroundApp, null) }, { it.printStackTrace() })

        foregroundDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Opens the shared Room database if needed, then fetches a new LiveData of locked apps and
     * registers lockedAppsObserver on it; observeForever must be called on the main thread.
     */
    fun observeLockedApps() {
        if (!::apDao.isInitialized) {
            if (DatabaseHolder.instance == null) {
                synchronized(AppDatabase::class) {
                    // Same database name as in onCreate, so both fill the same
                    // DatabaseHolder.instance.
                    DatabaseHolder.instance = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "applock-db").build()
                }
            }
            apDao = DatabaseHolder.instance!!.appDao()
        }
        lockedAppsLiveData = apDao.getAppsByLockState(true)
        lockedAppsLiveData?.observeForever(lockedAppsObserver)
    }
    /**
     * Shows the overlay at most once until isOverlayShown is cleared. The view is created on first
     * use, and the show is posted to the UI thread as a LockHandlerAction with the lock type, app
     * icon and launcher icon resource. An exception is only logged, and by then isOverlayShown is
     * already true.
     */
    fun showOverlay(appPackage : String){
        // For this launcher package a visible overlay is hidden first, even when isOverlayShown
        // makes the rest of the method return early.
        if (appPackage == "com.transsion.hilauncher") {
            runOnUiThread {
                lockOverlay?.hide()
            }
        }
        if (isOverlayShown) return
        isOverlayShown = true
        Log.e(tag, "showOverlay")
        try {
            val lockType = SharedPrefUtils.getString(
                this , "lock_type"
            )
            // A recents overlay shows the system UI icon instead of the app's.
            val appInfo = Utils.getAppIcon(this, if (isRecentsOverlay) "com.android.systemui" else appPackage)
            val lockStyle = Utils.getLauncherIconRes(this)
            if (lockOverlay == null) {
                lockOverlay = LockOverlay(this)
            }
            runOnUiThread(
                LockHandlerAction(
                    appPackage, this, appInfo, lockType, lockStyle
                )
            )
        } catch (e : Exception){
           Log.e(tag , "showOverlay error : $e")
        }
    }
    /**
     * Rebuilds the foreground notification for the camouflage setting and reposts it with
     * startForeground under the same id, replacing the one from onCreate. Without camouflage it
     * shows the app name and privacy text; with a camouflage alias it shows that alias's icon and
     * a tap-to-open title in a custom view.
     */
    fun updateNotification() {
        var activityName = SplashActivity::class.java.name
        // An empty stored component keeps SplashActivity.
        val isCamouflageEnabled = SharedPrefUtils.getBoolean(this, "is_camouflage_enabled")
        if(isCamouflageEnabled) {
            val camouflageComponentName = SharedPrefUtils.getString(this, "camouflage_component")
            if(camouflageComponentName.isNotEmpty()) {
                activityName = camouflageComponentName
            }
        }
        val componentName = ComponentName(packageName, activityName)
        val startApplication = Intent(Intent.ACTION_MAIN)
        startApplication.addCategory(Intent.CATEGORY_LAUNCHER)
        // Restricted to this package with the launcher category, so the intent resolves to a
        // launcher activity of this app rather than naming one.
        startApplication.setPackage("applock.applocker.lockapp.password.locker")
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT below.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            startApplication,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Reads the same preferences again, so the result equals activityName above.
        var activityNamestr = SplashActivity::class.java.name
        if(SharedPrefUtils.getBoolean(this, "is_camouflage_enabled")) {
            val camouflageNormal = SharedPrefUtils.getString(this, "camouflage_component")
            if(camouflageNormal.isNotEmpty()) activityNamestr = camouflageNormal
        }

        val cn = ComponentName(packageName, activityNamestr)
        val className = cn.className
        var iconId = R.drawable.notification_app_icon
        // Each camouflage alias gets its own notification icon; any other class keeps the app
        // icon.
        when (className) {
            "com.domobile.applockwatcher.compass1" -> iconId = R.drawable.notification_compass_01
            "com.domobile.applockwatcher.compass2" -> iconId = R.drawable.notification_compass_02
            "com.domobile.applockwatcher.compass3" -> iconId = R.drawable.notification_compass_03

            "com.domobile.applockwatcher.calculator1" -> iconId =
                R.drawable.notification_calculator_01

            "com.domobile.applockwatcher.calculator2" -> iconId =
                R.drawable.notification_calculator_02

            "com.domobile.applockwatcher.calculator3" -> iconId =
                R.drawable.notification_calculator_03

            "com.domobile.applockwatcher.gradienter1" -> iconId =
                R.drawable.notification_file_manager_01

            "com.domobile.applockwatcher.gradienter2" -> iconId =
                R.drawable.notification_file_manager_02

            "com.domobile.applockwatcher.gradienter3" -> iconId =
                R.drawable.notification_file_manager_03
        }


        // Remote View
        var remoteTitle = ""

        // Chosen by substring, so the three numbered aliases of a kind share one title; an empty
        // remoteTitle means no camouflage alias is active.
        if (componentName.className.contains("com.domobile.applockwatcher.calculator")) {
            remoteTitle = getString(R.string.calculator)
        }
        if (componentName.className.contains("com.domobile.applockwatcher.compass")) {
            remoteTitle = getString(R.string.compass)

        }
        if (componentName.className.contains("com.domobile.applockwatcher.gradienter")) {
            remoteTitle = getString(R.string.file_manager)

        }
        val remoteViews = RemoteViews(packageName, R.layout.icon_remote_view)
        remoteViews.setImageViewResource(R.id.ivRemoteIcon, iconId)
        if (remoteTitle == "") {
            remoteViews.setTextViewText(
                R.id.tvRemoteTitle,
                getString(R.string.protect_your_privacy)
            )
        } else {
            // Example: calculator2 gives the tap_to_open text, a space and the calculator string.
            remoteViews.setTextViewText(
                R.id.tvRemoteTitle,
                getString(R.string.tap_to_open) + " " + remoteTitle
            )
        }

        // Notification
        val iconNotificationId =  R.drawable.notification_app_icon

        var notification: Notification? = null
        // Without camouflage, Android 12 and later get a standard notification; older versions use
        // the custom view with a transparent small icon.
        if (remoteTitle == "") {
            notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NotificationCompat.Builder(this, "1212")
                    .setSmallIcon(R.drawable.notification_app_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.protect_your_privacy))
                    .setContentIntent(pendingIntent)
                    .build()

            } else {
                NotificationCompat.Builder(this, "1212")
                    .setSmallIcon(android.R.color.transparent)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setContentTitle("")
                    .build()
            }
        } else {
            // With camouflage the custom view is always used, and the app icon becomes the small
            // icon only from Android 12.
            notification = NotificationCompat.Builder(this, "1212")
                .setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) iconNotificationId else android.R.color.transparent)
                .setCustomContentView(remoteViews)
                .setContentTitle("")
                .build()
        }
        // Set after build because the camouflage branch never calls setContentIntent, so every
        // branch ends up with the same launch intent.
        notification?.contentIntent = pendingIntent
        // Uses the same id as onCreate, so this replaces the earlier notification.
        startForeground(1212, notification)
    }

    /**
     * Records orientation in isLandscape and, when the overlay is showing, tells it which
     * orientation to lay out for; other orientation values leave isLandscape unchanged. Example:
     * ROTATION_90 with ORIENTATION_PORTRAIT passes ORIENTATION_LANDSCAPE, while ROTATION_0 passes
     * the configuration value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e(tag, "onConfigurationChanged ${newConfig.orientation}")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> isLandscape = true
            Configuration.ORIENTATION_PORTRAIT -> isLandscape = false
        }
        lockOverlay?.let {
            if (LockOverlay.isShowing) {
                val wm = it.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val rotation = wm.defaultDisplay.rotation
                if (rotation != Surface.ROTATION_0 && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                    it.setOrientation(Configuration.ORIENTATION_LANDSCAPE)
                else
                    it.setOrientation(newConfig.orientation)

                Log.e(it.logTag, "rotation changed $rotation")
            }
        }
    }

    /**
     * Sets up what onStartCommand relies on: the notification channel and foreground state, the
     * database, the receivers and the AppState callbacks. startForeground is called before
     * anything else is set up.
     */
    override  fun onCreate() {
        super.onCreate()
        Log.e(tag, "onCreate called")

        // Channels exist from Android 8; the id matches the builders' channel id, and low
        // importance with sound, lights, badge and vibration off keeps the permanent notification
        // quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("1212", "lock_channel", NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.enableVibration(false)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        val startApplication = Intent(Intent.ACTION_MAIN)
        startApplication.addCategory(Intent.CATEGORY_LAUNCHER)
        startApplication.setPackage("applock.applocker.lockapp.password.locker")
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            startApplication,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, "1212")
            .setSmallIcon(R.drawable.notification_app_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.protect_your_privacy))
            .setContentIntent(pendingIntent)
            .build()

        startForeground(1212,notification)

        updateNotification()

        if (DatabaseHolder.instance == null) {
            synchronized(AppDatabase::class) {
                DatabaseHolder.instance = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "applock-db").build()
            }
        }
        apDao = DatabaseHolder.instance!!.appDao()

        // Writes IS_SERVICE_STARTED as false at creation; onStartCommand checks a key of that name
        // through PrefHelper before starting detection.
        val sp = getSharedPreferences("$packageName" + "_preferences", Context.MODE_PRIVATE)
        sp.edit()
            .putBoolean("IS_SERVICE_STARTED", false)
            .apply()

        // screenReceiver handles SCREEN_OFF and USER_PRESENT; SCREEN_ON has no branch there.
        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, screenFilter)

        // Package broadcasts carry package: data, so the filter needs this scheme to match them.
        val packageFilter = IntentFilter()
        packageFilter.addDataScheme("package")
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        registerReceiver(packageReceiver, packageFilter)

        // Registered at runtime for power changes, unlock and the app's start_job action, and
        // unregistered in onDestroy.
        bootReceiver =  StartServiceOnBootReceiver()
        val receiverFilter = IntentFilter()
        receiverFilter.addAction(Intent.ACTION_BOOT_COMPLETED)
        receiverFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        receiverFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        receiverFilter.addAction(Intent.ACTION_USER_PRESENT)
        receiverFilter.addAction("applock.applocker.lockapp.password.locker.start_job")
        registerReceiver(bootReceiver, receiverFilter)

        // The watcher is created once; its listener wraps this service, and its receiver is
        // registered on the watcher's own context with the watcher's filter.
        if (broadcastWatcher ==  null)
              broadcastWatcher = BroadcastWatcher(applicationContext)
        broadcastWatcher?.let {
            it.listener = WatcherListener(this)
            it.receiver = it.Receiver()
        }
        broadcastWatcher?.let {

            it.receiver?.let { receiver ->
                it.context.registerReceiver(receiver, it.filter)
            }
        }

        // These AppState callbacks let other parts of the app reach this service instance.
        AppState.onUpdateNotification = { updateNotification() }
        // Each start replaces countdownTimer with a new timer started with 30000L.
        AppState.onStartTimer = {
            Log.i(tag, "Starting timer...")

            countdownTimer = CountdownTimer(CountdownTickLambda(this), TimerFinishedLambda(this))

            countdownTimer?.start(30000L)
        }
        // Sets isRunning true, which the companion describes as no lock-out countdown running,
        // then cancels the timer.
        AppState.onStopTimer = {

            isRunning = true
            countdownTimer?.cancelTimer()
        }
        // Hides a visible overlay and overwrites lastForegroundApp so the next detection sees a
        // different package; isOverlayShown is not touched here, so that package change in
        // onAppDetected is what clears it.
        AppState.onHideOverlay = {
            lockOverlay?.let {
                if (LockOverlay.isShowing) {
                    it.hide()
                    lastForegroundApp = "tysfg"
                }
            }
        }
    }



    /**
     * Undoes onCreate and onStartCommand: stops detection, unregisters the three receivers and the
     * watcher's receiver, disposes subscriptions, cancels the timer, hides the overlay, removes
     * the LiveData observer and writes IS_SERVICE_STARTED as false.
     */
    override fun onDestroy() {

        Log.e(tag, "LockService onDestroy called")
        appDetector?.stop()
        unregisterReceiver(screenReceiver)
        unregisterReceiver(packageReceiver)
        unregisterReceiver(bootReceiver)
        AppState.onStartTimer = null
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        countdownTimer?.cancelTimer()
        countdownTimer = null
        lockOverlay?.hide()
        lockOverlay = null
        broadcastWatcher?.let {
            it.receiver?.let { receiver ->
                it.context.unregisterReceiver(receiver)
            }
            it.listener = null
        }
        lockedAppsLiveData?.removeObserver(lockedAppsObserver)
        val sp = getSharedPreferences("$packageName" + "_preferences", Context.MODE_PRIVATE)
        sp.edit()
            .putBoolean("IS_SERVICE_STARTED", false)
            .apply()
        mainJob.cancel()
       super.onDestroy()
    }

    /**
     * Picks one of four paths by intent action, and every path requires isLockingAllowed. Three of
     * them run only while IS_SERVICE_STARTED is false and set it true, so repeated starts do not
     * add a second detector or observer. APP_START_SERVICE_ACTION_APP_START skips that check and
     * the StartupRunnable thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reapplies the locale on each start, since attachBaseContext runs only once.
        applock.applocker.lockapp.password.locker.App.localeHelper?.setLocale(applicationContext)
        Log.e(tag, "$tag onStartCommand called")
        if (intent?.action != null && intent.action == "APP_START_SERVICE_ACTION") {
            Logger.log("APP_START_SERVICE_ACTION start")
            if (!PrefHelper(this).getBoolean("IS_SERVICE_STARTED", false)) {
                Logger.log("onStart inner")
                if (ContextUtils.isLockingAllowed(this)) {
                    PrefHelper(this).putBoolean(
                        "IS_SERVICE_STARTED",
                        true
                    )
                    Logger.log("onStart if inner")

                    val startupTask =   StartupRunnable(application)
                    Thread(startupTask).start()
                    // Above Lollipop detection uses AppDetector; at Lollipop and below it uses the
                    // Rx observable.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                        startLockingApps(applicationContext)
                    } else {
                        observeForegroundApps()
                    }
                    observeLockedApps()
                }
            }
        }
        else if (intent?.action != null && intent.action == "APP_START_SERVICE_ACTION_BORADCAST") {
            Logger.log("APP_START_SERVICE_ACTION_BORADCAST start")
            if (!PrefHelper(this).getBoolean("IS_SERVICE_STARTED", false)) {
                Logger.log("onStart inner")
                if (ContextUtils.isLockingAllowed(this)) {
                    PrefHelper(this).putBoolean(
                        "IS_SERVICE_STARTED",
                        true
                    )
                    Logger.log("onStart if inner")

                   val startupTask =   StartupRunnable(application)
                    Thread(startupTask).start()
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                        startLockingApps(applicationContext)
                    } else {
                        observeForegroundApps()
                    }
                    observeLockedApps()
                }
            }
        }
        else if (intent?.action != null && intent.action == "APP_START_SERVICE_ACTION_APP_START") {
            // This action starts detection even when IS_SERVICE_STARTED is already true.
            Logger.log("APP_START_SERVICE_ACTION_APP_START start")
            if (ContextUtils.isLockingAllowed(this)) {
                PrefHelper(this).putBoolean(
                    "IS_SERVICE_STARTED",
                    true
                )
                Logger.log("onStart if inner")

                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startLockingApps(applicationContext)
                } else {
                    observeForegroundApps()
                }
                observeLockedApps()
            }
        } else {
            // Reached for a null intent, as after the system recreates a sticky service, and for
            // any unknown action.
            Logger.log("after system start")
            if (!PrefHelper(this).getBoolean("IS_SERVICE_STARTED", false)) {
                Logger.log("onStart inner")
                if (ContextUtils.isLockingAllowed(this)) {
                    PrefHelper(this).putBoolean(
                        "IS_SERVICE_STARTED",
                        true
                    )
                    Logger.log("onStart if inner")

                    val startupTask =   StartupRunnable(application)
                    Thread(startupTask).start()
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                        startLockingApps(applicationContext)
                    } else {
                        observeForegroundApps()
                    }
                    observeLockedApps()
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, arriving here
        // with a null intent.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d(tag, "onTaskRemoved called")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Guard shared by showOverlay and hideOverlay: true from a show request until hideOverlay
         * or a package change in onAppDetected clears it.
         */
        @JvmField
        var isOverlayShown = false

        /**
         * One-shot pass: the next locked package detected is let through without a lock, and that
         * detection clears the flag.
         */
        @JvmField
        var skipLock: Boolean = false

        /**
         * Written by onConfigurationChanged; only portrait and landscape change it.
         */
        @JvmField
        var isLandscape: Boolean = false

        /**
         * One-shot pass for the next settings entry, cleared when onAppDetected consumes it.
         */
        @JvmField
        var isSettingsOpened: Boolean = false

        /**
         * Set by screenReceiver on unlock and cleared when onAppDetected forces the overlay for a
         * locked app.
         */
        var isUserPresentCalled: Boolean = false

        var recentAppDetected: Boolean = false

        /** No lock-out countdown is running: the lock window takes input and fingerprints. */
        @JvmField
        var isRunning: Boolean = true

        /** The device has a fingerprint sensor with a finger enrolled (read by the lock screen). */
        @JvmField
        var fingerprintAvailable = false

        /** The lock window is up. */
        val isActive get() = LockOverlay.isShowing
    }

    /**
     * Keeps the database in step with installs and removals; the work runs in IO coroutines
     * through handler objects.
     */
    var packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    Log.e("PackageReceiver", "Package Added")
                    // Updates of an existing app, marked by EXTRA_REPLACING, and broadcasts
                    // without data are ignored.
                    if (TextUtils.isEmpty(intent.dataString) || intent.getBooleanExtra(
                            Intent.EXTRA_REPLACING,
                            false
                        )
                    )
                        return
                    Log.e(tag, "new package : ${intent.dataString}")
                    var addedPackage = intent.dataString
                    // dataString has the form package:<name>, so dropping the first 8 characters,
                    // the length of package:, leaves the name. Example: package:com.example.app
                    // gives com.example.app.
                    addedPackage = addedPackage?.substring(8)
                    addedPackage = addedPackage?.trim()
                    Log.e("PackageReceiver", "Package Added, str : $addedPackage")
                    if (addedPackage != null) {
                        // Only the latest install is handled: a running job for an earlier one is
                        // cancelled first, and since coroutine cancellation is cooperative, it
                        // takes effect at the handler's suspension points.
                        packageAddedJob.cancel()
                        packageAddedJob = CoroutineScope(Dispatchers.IO).launch(
                            block = AddNewPackageHandler(this@LockService, addedPackage, context)
                        )
                    }
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // Returns when data or extras are missing, or when EXTRA_REPLACING is present
                    // at all, so removals that are part of an update are ignored.
                    if (intent.data == null || intent.extras == null || intent.extras!!.containsKey(
                            Intent.EXTRA_REPLACING
                        ) || intent.extras!!.getBoolean(Intent.EXTRA_REPLACING)
                    )
                        return
                    var removedPackage = intent.dataString
                    // Same prefix stripping as for installs, without the trim.
                    removedPackage = removedPackage?.substring(8)
                    Log.e("PackageReceiver", "$removedPackage PACKAGE REMOVED -----")
                   CoroutineScope(Dispatchers.IO).launch(block = RemovePackageHandler(context, removedPackage))
                }
            }
        }
    }
    /**
     * Pauses detection when the screen turns off and resumes it on unlock.
     */
    var screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    Log.e(tag, "ACTION_SCREEN_OFF called")
                    // At Lollipop the Rx subscription is disposed, which lets
                    // observeForegroundApps make a new one later; on other versions the detector
                    // is stopped.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        if (foregroundDisposable != null && !foregroundDisposable!!.isDisposed)
                            foregroundDisposable?.dispose()
                    } else
                        appDetector?.stop()
                }
                Intent.ACTION_USER_PRESENT -> {
                    Log.e(tag, "ACTION_USER_PRESENT called")
                    // Set before detection restarts, so the first locked app seen after unlock
                    // gets the overlay even if it is the same app as before.
                    isUserPresentCalled = true
                    // Above Lollipop the stored detector is restarted; at Lollipop and below a new
                    // subscription is made.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                        appDetector?.start()
                    else
                        observeForegroundApps()
                }
            }
        }
    }
}
