/*
 * Locks this app's own screens when the process returns to the foreground, and holds app-wide ad
 * and theme state. Activity lifecycle callbacks keep a list of live activities and a pointer to
 * the most recent one. The process-level ON_START handler reads that pointer and starts
 * LockActivity unless LockService is running or the screen is exempt. Startup resets a service
 * flag, preloads ads, launches icon preparation and a one-time worker, and applies the saved night
 * mode. Ads are loaded only with Wi-Fi or cellular connectivity.
 */
package applock.applocker.lockapp.password.locker

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads.BannerAdUnits
import app.ads.NativeAdHelper
import app.ads.PrefsStore
import app.ads.createBannerAdView
import app.locker.utils.LanguageManager
import app.locker.utils.Utils
import app.ui.clicks.PrepareAppIconsCoroutine
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.worker.AppStartWorker
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.dev.bytes.adsmanager.InterAdPair
import com.dev.bytes.adsmanager.loadInterAd
import logging.DebugLog
import com.google.android.gms.ads.nativead.NativeAd
import androidx.appcompat.app.AppCompatDelegate
import permission.AppUtils
import kotlinx.coroutines.Dispatchers

class App : Application(),
    Application.ActivityLifecycleCallbacks,
    androidx.work.Configuration.Provider,
    LifecycleObserver {

    // WorkManager starts on first use with the default configuration
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    /**
     * Builds the LanguageManager from the base context before onCreate runs, and keeps it in the
     * companion so onConfigurationChanged can reach it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        localeHelper = LanguageManager(base)
    }

    /**
     * Set by created, started and resumed callbacks. It becomes null whenever any activity is
     * destroyed, even one that was not current, and a null value makes the foreground check show
     * no lock screen.
     */
    var currentActivity: Activity? = null
    /**
     * Holds live activities in creation order: added on create, removed on destroy.
     */
    val activitiesList: ArrayList<Activity> = arrayListOf()
    companion object {
        // Stays null until attachBaseContext runs.
        var localeHelper: LanguageManager? = null
    }

    /**
     * Starts as an empty Job so that onCreate can cancel it unconditionally before assigning the
     * real coroutine.
     */
    var startupJob: Job = Job()

    override fun onCreate() {
        super.onCreate()
        // The flag is forced to false on every process start, in the same "<package>_preferences"
        // file that is read below.
        getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_SERVICE_STARTED", false).apply()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val prefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        // Until the language screen has been shown, only the native ad is requested, and the
        // banner is created from its callbacks. Later starts create the banner directly if none
        // exists yet.
        if (!prefs.getBoolean("is_first_time_language_screen_shown", false)) {
            loadNativeAd()
        } else {
            // applicationContext is this App instance, so the check and assignment touch this
            // object's own field.
            if ((applicationContext as App).bannerAd == null) {
                Log.e("AdLoad", "banner ad loading")
                (applicationContext as App).bannerAd =  createBannerAdView(this, BannerAdUnits.BANNER_AD_MOB)
            }
        }

        // The coroutine runs PrepareAppIconsCoroutine on the IO dispatcher, and the field keeps
        // its Job so it can be cancelled.
        startupJob.cancel(null)
        startupJob = AppUtils.createCoroutineScope(Dispatchers.IO)
            .launch(block = PrepareAppIconsCoroutine(this, null))

        val workManager = WorkManager.getInstance(applicationContext)
        // A plain enqueue, not a unique one, so each process start adds a fresh AppStartWorker
        // request.
        workManager.enqueue(OneTimeWorkRequest.from(AppStartWorker::class.java))

        val mPrefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        // Stored values are matched case-insensitively: system_default, dark_mode and light_mode
        // map to follow-system, yes and no. Any other stored text leaves the night mode unchanged.
        // When nothing is stored, the code uses follow-system and writes system_default so later
        // starts take the first branch.
        val selectedTheme = mPrefs.getString("SELECTED_THEME", "")
        if (!selectedTheme.equals("", ignoreCase = true)) {
            if (selectedTheme.equals("system_default", ignoreCase = true)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else if (selectedTheme.equals("dark_mode", ignoreCase = true)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (selectedTheme.equals("light_mode", ignoreCase = true)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            val mPrefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
            mPrefs.edit().putString("SELECTED_THEME", "system_default").apply()
        }
    }

    /**
     * Repeats the theme mapping from onCreate on every configuration change, but reads and writes
     * through PrefsStore instead of SharedPreferences.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeHelper?.wrapContext(this)

        val selectedTheme = PrefsStore(this).getString("SELECTED_THEME", "")
        if (!selectedTheme.equals("", ignoreCase = true)) {
            when {
                selectedTheme.equals("system_default", ignoreCase = true) -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                selectedTheme.equals("dark_mode", ignoreCase = true) -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                selectedTheme.equals("light_mode", ignoreCase = true) -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            PrefsStore(this).putString("SELECTED_THEME", "system_default")

        }
    }

    val logTag = "MyApp"

    /**
     * Does nothing while Utils.isSyncing is true.
     */
    fun finishAllActivities() {
        if (Utils.isSyncing) {
            return
        }
        Log.e(logTag, "activities size : ${activitiesList.size}")
        // finish() only requests finishing, so each activity leaves activitiesList later, in
        // onActivityDestroyed, not during this loop.
        for (activity in activitiesList) {
            DebugLog.log("activity removed ${activity.javaClass.name}")
            activity.finish()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(logTag, "onActivityStopped ")
    }

    override fun onActivityStarted(activity: Activity) {
        // Start, resume and create all update the pointer, so it follows the latest activity to
        // come up.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Log.d(logTag, "onActivityResumed : ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(logTag, "onActivityPaused ")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        activitiesList.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(logTag, "onActivityDestroyed : ${activity.javaClass.name}")
        // Clears the pointer without checking which activity ended.
        currentActivity = null
        activitiesList.remove(activity)
    }

    /**
     * ProcessLifecycleOwner sends ON_START once when the first activity of the process starts, so
     * this runs each time the app as a whole comes to the foreground, not on every screen change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d(logTag, "onMoveToForeground called : Activity = ${currentActivity?.localClassName}")

        var isServiceRunning = false
        // The lock screen is skipped only when autostart is allowed and LockService appears among
        // the running services. Int.MAX_VALUE puts no cap on the list. Without autostart
        // permission, the service is not checked at all.
        if (AppUtils.isAutostartAllowed(this)) {
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (LockService::class.java.name == service.service.className) {
                    isServiceRunning = true
                    break
                }
            }
            if (isServiceRunning)
                return
        }

        // The lock screen is shown only when the app returns to a screen outside this list
        val isOutsideIgnoredScreens =
            currentActivity != null && currentActivity?.localClassName?.contains("ui.activities.LockActivity") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("ui.activities.SplashActivity") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains(
                "ui.activities.WelcomeActivity"
            ) == false
                    && currentActivity != null && currentActivity?.localClassName?.contains(
                "ui.activities.LockActivityTest"
            ) == false

                    && currentActivity != null && currentActivity?.localClassName?.contains(
                "ui.activities.SelectLanguage"
            ) == false

                    && currentActivity != null && currentActivity?.localClassName?.contains("com.google.android.gms.ads.AdActivity") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("ui.activities.FullScreenActivity") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.calculator1") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.calculator2") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.calculator3") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.compass1") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.compass2") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.compass3") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.gradienter1") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.gradienter2") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("com.domobile.applockwatcher.gradienter3") == false
                    && currentActivity != null && currentActivity?.localClassName?.contains("applock.applocker.lockapp.password.locker.ui.activities.TransparentActivity") == false
        // Matching uses contains on localClassName, which is relative for this app's own
        // activities. An activity whose name contains none of the listed strings yields true. A
        // null currentActivity yields false at the first term.
        if (isOutsideIgnoredScreens) {
            // The lock screen is started only while neither Utils.isLocked nor Utils.isUnlocking
            // is set. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
            // Application context rather than an activity. The "package" extra carries this app's
            // own package name.
            if (!Utils.isLocked && !Utils.isUnlocking) {
                Log.e(logTag, "LockActivity called------------")
                val lockActivityIntent = Intent(this, LockActivity::class.java)
                lockActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                lockActivityIntent.putExtra("package", packageName)
                startActivity(lockActivityIntent)
            }
        }
        // isLocked is cleared after every foreground event, whether or not the lock screen was
        // shown, so a set flag suppresses exactly one launch.
        if (Utils.isLocked) {
            Utils.isLocked = false
        }
    }

    /**
     * These live for the whole process. bannerAd and nativeAd are loaded only while null, but
     * loadInterstitialAd replaces interAd on each successful load.
     */
    var bannerAd: AdView? = null
    var nativeAd: NativeAd? = null
    var adHelper: NativeAd? = null
    var interAd: InterAdPair? = null

    /**
     * The connectivity test differs by API level. On API 23 and up, the active network must report
     * Wi-Fi or cellular transport, so other transports count as offline. Older versions use
     * activeNetworkInfo.isConnected. When offline, nothing is requested and nothing retries.
     */
    fun loadInterstitialAd() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            if (network != null) {
                val networkCapabilities = cm.getNetworkCapabilities(network)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    true
                } else false
            } else false
        } else {
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isNetConnected) {
            // The first callback stores the loaded ad and the second clears interAd to null. The
            // third callback is left empty.
            loadInterAd(
                this,
                ADUnitPlacements.MM_INTER_AD,
                false,
                { interstitial ->
                    interAd = interstitial
                },
                {
                    interAd = null
                },{
                    // Do Nothing
                })
        }

    }

    /**
     * Uses the same connectivity test as loadInterstitialAd.
     */
    fun loadNativeAd() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            if (network != null) {
                val networkCapabilities = cm.getNetworkCapabilities(network)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    true
                } else false
            } else false
        } else {
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isNetConnected) {
            // An existing native ad blocks a reload. In that case neither callback runs, so the
            // banner is not created here.
            if (nativeAd == null) {
                Log.e("AdLoad", "native ad loading")
                NativeAdHelper.loadNativeAd(
                    this,
                    null,
                    R.layout.native_top_home_ad_new,
                    ADUnitPlacements.MM_NATIVE_TOP,
                    false,
                    { ad ->
                        nativeAd = ad
                        // Success and failure both create the banner if it is missing. On first
                        // launch the banner is therefore requested only after the native request
                        // finishes. If the device is offline, neither ad is requested.
                        if ((applicationContext as App).bannerAd == null) {
                            Log.e("AdLoad", "banner ad loading")
                            (applicationContext as App).bannerAd = createBannerAdView(this, BannerAdUnits.BANNER_AD_MOB)
                        }
                    }, {
                        if ((applicationContext as App).bannerAd == null) {
                            Log.e("AdLoad", "banner ad loading")
                            (applicationContext as App).bannerAd = createBannerAdView(this, BannerAdUnits.BANNER_AD_MOB)
                        }
                    }
                )
            }
        }
    }
}
