/*
 * Holds process-wide flags, callback slots and helpers for an app locker. It starts the lock
 * service, checks connectivity, and swaps the launcher entry between SplashActivity and nine
 * alternative aliases. It also scans launchable apps into the app database and resolves app
 * labels, icons and vault file decryption. Camouflage state lives in two preferences:
 * applyCamouflage writes them, and getLauncherComponent and getLauncherIconRes read them back, so
 * the reported icon follows the last alias applied. getInstalledApps relies on
 * getDefaultExcludedPackages, which in turn relies on isAppInstalled, to decide which newly found
 * apps start locked. Every field is a plain mutable global shared by all callers in the process.
 */
package app.locker.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.SplashActivity
import database.AppDatabaseHolder
import permission.AppUtils
import viewmodel.Logger
import java.io.File

object Utils {

    /**
     * Every callback slot here starts null and is called with ?.invoke(), so a slot left unset
     * does nothing. Within this object only onLauncherIconChanged is actually invoked, by
     * switchLauncherIcon.
     */
    var onIntCallback: ((Int?) -> Unit?)? = null

    /** Java callers reach the object as Utils.instance. */
    @JvmField
    val instance = this

    @JvmField
    var isFirstLaunch = false
    @JvmField
    var isLocked = false
    var isUnlocking = false
    var isUnlockingOrActive = false
    var isSyncing = false

    var onStartAction: (() -> Unit?)? = null
    var onStopAction: (() -> Unit?)? = null
    var onRefreshAction: (() -> Unit?)? = null
    var onStringCallback: ((String?) -> Unit?)? = null
    /**
     * Fired once at the end of every switchLauncherIcon call that completes, on both the
     * SplashActivity path and the alias path, after all component state changes have been
     * requested.
     */
    var onLauncherIconChanged: (() -> Unit?)? = null
    var onBooleanCallback: ((Boolean) -> Unit)? = null
    var onUpdateAction: (() -> Unit?)? = null
    var onCompleteAction: (() -> Unit?)? = null
    var onIntReported: ((Int) -> Unit)? = null
    var onBooleanReported: ((Boolean) -> Unit)? = null
    var onResumeAction: (() -> Unit?)? = null
    var onPauseAction: (() -> Unit?)? = null
    var onResetAction: (() -> Unit?)? = null
    @JvmField
    var onClearAction: (() -> Unit?)? = null
    var isVaultLoaded = false
    var isMediaScanning = false
    /**
     * Nothing in this object keeps vaultCount, isVaultEmpty and vaultMediaList consistent with
     * each other, so code that changes one has to update the others itself.
     */
    @JvmField
    var vaultCount = 0
    @JvmField
    var isVaultEmpty = false
    var isPasswordSet = false

    /**
     * Starts null and is never assigned in this object, so readers have to handle null as well as
     * an empty list.
     */
    var vaultMediaList: ArrayList<VaultMedia>? = null

    /**
     * Does nothing unless AppUtils.isAutostartAllowed passes. With start = true it calls plain
     * startService with one of two action strings picked by withFur. Otherwise it calls
     * ContextCompat.startForegroundService with no action, which on newer Android obliges the
     * service to call startForeground shortly after starting.
     */
    fun startLockService(ctx: Context, start: Boolean = true, withFur: Boolean = false) {
        // When this check fails the method returns without starting anything and without logging.
        if (AppUtils.isAutostartAllowed(ctx)
        ) {
            // Starting a service can throw, for example when the platform refuses a background
            // start at that moment. The catch logs the message and swallows the error, so callers
            // get no signal that the start failed.
            try {
                if (start) {
                    ctx.startService(Intent(ctx, LockService::class.java).apply {
                        // The action string is the only thing that differs between the two
                        // startService variants; what each action triggers is decided inside
                        // LockService.
                        action = if (withFur) "APP_START_SERVICE_ACTION_BORADCAST" else "APP_START_SERVICE_ACTION"
                    })
                } else {
                    ContextCompat.startForegroundService(ctx, Intent(ctx, LockService::class.java))
                }
            } catch (e: Exception) {
                Log.e("OnBootReceiver", "StartServiceOnBootReceiver error : ${e.message}")
            }
        }
    }

    /**
     * On API 23 and up, returns true only when the active network carries Wi-Fi or cellular
     * transport, so an Ethernet-only active network returns false there. Older devices simply
     * report whether the active network info is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities object for it, both count as offline.
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false

            // Only the transport type is checked, not whether the network is validated for
            // internet access, so a Wi-Fi connection with no internet still returns true.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        } else {
            // Pre-API-23 path; a null activeNetworkInfo means there is no default network.
            val info = cm.activeNetworkInfo ?: return false
            return info.isConnected
        }
    }

    // Enables the chosen launcher alias and disables all the others
    fun switchLauncherIcon(ctx: Context, activityClassName: String) {
        // Every setComponentEnabledSetting call below passes DONT_KILL_APP, so changing a launcher
        // entry does not kill this app's running process.
        val packageMan = ctx.packageManager
        // Each alias branch disables the other eight aliases, then falls through to the common
        // tail, which enables the chosen alias and disables SplashActivity. For example, choosing
        // the compass2 alias leaves compass2 as the only one of the ten entries (nine aliases plus
        // SplashActivity) set to enabled.
        if (activityClassName == "com.domobile.applockwatcher.calculator1") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.calculator2") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.calculator3") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.compass1") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.compass2") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.compass3") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.gradienter1") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.gradienter2") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "com.domobile.applockwatcher.gradienter3") {
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        } else if (activityClassName == "${ctx.packageName}.ui.activities.SplashActivity") {

            // Choosing SplashActivity puts all nine aliases back to
            // COMPONENT_ENABLED_STATE_DEFAULT, which is whatever the manifest declares for them,
            // rather than forcing them off.
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator1"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator2"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.calculator3"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter2"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter1"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.gradienter3"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass1"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass2"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            packageMan.setComponentEnabledSetting(ComponentName(ctx, "com.domobile.applockwatcher.compass3"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP)
            // SplashActivity is set explicitly to ENABLED rather than DEFAULT, so it stays on
            // regardless of its manifest state.
            packageMan.setComponentEnabledSetting(ComponentName(ctx, SplashActivity::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

            onLauncherIconChanged?.invoke()

            // Returns early so the common tail below, which would disable SplashActivity, never
            // runs for this choice; the callback is fired just above instead.
            return
        }

        // Shared by all alias choices and by any other class name. A name matching none of the
        // branches changes no alias at all; the tail only enables the named component and disables
        // SplashActivity.
        packageMan.setComponentEnabledSetting(ComponentName(ctx, activityClassName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        if (activityClassName != "${ctx.packageName}.ui.activities.SplashActivity")
            packageMan.setComponentEnabledSetting(ComponentName(ctx, SplashActivity::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)



        onLauncherIconChanged?.invoke()
    }

    /**
     * Delegates unchanged to switchLauncherIcon, so both names share one behavior.
     */
    fun changeLauncherIcon(ctx: Context, activityClassName: String) = switchLauncherIcon(ctx, activityClassName)

    /**
     * Returns the system locale's language code when it appears in AppUtils.supportedLanguages,
     * and "en" otherwise. For example, a device set to French with "fr" in the list gives "fr",
     * while a language missing from the list falls back to "en". It reads Resources.getSystem(),
     * so it uses the device language, not any locale applied to the app's own resources.
     */
    fun getSupportedLanguage(): String {
        val supportedLang = AppUtils.supportedLanguages
        val systemLang = Resources.getSystem().configuration.locale.language
        var currLang = ""
        supportedLang.forEach {
            if (it == systemLang) {
                currLang = systemLang
                // return@forEach only ends the current lambda call, so the loop keeps scanning.
                // The result is unaffected because only a value equal to systemLang is ever
                // stored.
                return@forEach
            }
        }
        // An empty currLang at this point means no supported language matched.
        if (currLang.isEmpty()) {
            currLang = "en"
        }
        return currLang
    }

    /**
     * Resolves the current launcher entry from preferences: SplashActivity, unless
     * is_camouflage_enabled is true and camouflage_component holds a non-empty class name. For
     * example, the flag set to true with the calculator2 alias stored yields that alias, while the
     * flag set to true with an empty string falls back to SplashActivity. It reads only the stored
     * choice and does not ask the package manager which component is actually enabled.
     */
    fun getLauncherComponent(ctx: Context): ComponentName {
        var className = SplashActivity::class.java.name

        val isCamouflageEnabled = PrefsUtil.getBoolean(ctx, "is_camouflage_enabled")
        if (isCamouflageEnabled) {
            className = PrefsUtil.getString(ctx, "camouflage_component")
            if (className.isEmpty())
                className = SplashActivity::class.java.name
        }
        // The component is built in this app's own package, so the stored value has to be a class
        // name declared by this app.
        return ComponentName(ctx.packageName, className)
    }

    /**
     * Maps the current launcher component to its icon drawable. SplashActivity, and any stored
     * name missing from the table, get the default icon.
     */
    fun getLauncherIconRes(ctx: Context) : Int {
        val componentName = getLauncherComponent(ctx)
        return when (componentName.className) {
            "com.domobile.applockwatcher.gradienter1" -> R.drawable.file_manager_1
            "com.domobile.applockwatcher.gradienter2" -> R.drawable.file_manager_2
            "com.domobile.applockwatcher.gradienter3" -> R.drawable.file_manager_3
            "com.domobile.applockwatcher.compass1" -> R.drawable.compass_1
            "com.domobile.applockwatcher.compass2" -> R.drawable.compass_2
            "com.domobile.applockwatcher.compass3" -> R.drawable.compass_3
            "com.domobile.applockwatcher.calculator1" -> R.drawable.calculator_1
            "com.domobile.applockwatcher.calculator2" -> R.drawable.calculator_2
            "com.domobile.applockwatcher.calculator3" -> R.drawable.calculator_3
            else -> R.drawable.icon_1_1 // Default icon
        }
    }

    /**
     * Scans launcher activities and builds App rows only for packages not yet in the app database.
     * It then adds a System UI row, inserts the batch, and passes every package seen to
     * deleteNotIn. The returned list holds only those new rows plus System UI: with 40 launchable
     * packages of which 38 are already stored, it returns the 2 new ones and the System UI row. It
     * never switches dispatcher, so the caller's context runs all of this package manager and
     * database work.
     */
    suspend fun getInstalledApps(context: Context): ArrayList<App> {
        val installedApps = ArrayList<App>()
        // Computed once before the loop; building it costs one installed-check per listed package.
        val excludedPackages = getDefaultExcludedPackages(context)
        // Fetch installed apps from package manager
        val packageManager = context.packageManager
        // Collects every package present in this scan, whether new or already stored; the list is
        // later handed to deleteNotIn.
        val processedPackage = ArrayList<String>()
        Intent(Intent.ACTION_MAIN, null).run {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // queryIntentActivities with flags 0 returns one ResolveInfo per launcher activity, so
            // a package with several launcher activities is visited once per activity.
            context.packageManager.queryIntentActivities(this, 0)
        }.forEach { resolveInfo ->
            val appPackageName = resolveInfo.activityInfo.packageName

            // This app itself and the system UI package are skipped here; system UI is handled
            // after the loop.
            if (appPackageName != context.packageName && appPackageName != "com.android.systemui") {
                // Check if the app has a launcher intent, ensuring it's launchable
                if (packageManager.getLaunchIntentForPackage(appPackageName) != null) {
                    // Rows that already exist are left untouched: only packages with no row get a
                    // new App, so an existing row's isLocked value is not overwritten by this
                    // scan.
                    val appDao = AppDatabaseHolder.getDatabase(context).appDao()
                    val existingApp = appDao.getAppByPackageName(appPackageName)

                    if (existingApp == null) {
                        val appLabel = resolveInfo.loadLabel(packageManager).toString()
                        // New apps whose package is on the default list start both recommended and
                        // locked; every other new app starts unlocked.
                        val isExcludedByDefault = appPackageName in excludedPackages

                        installedApps.add(
                            App(
                                name = appLabel,
                                packageName = appPackageName,
                                isSystemApp = false,
                                isRecommendedApp = isExcludedByDefault,
                                isLocked = isExcludedByDefault,
                                description = ""
                            )
                        )
                    }

                    // Added even when a row already exists, so stored apps are also in the list
                    // passed to deleteNotIn.
                    processedPackage.add(appPackageName)
                }
            }
        }

        // Handle the system UI app separately (if it exists)
        var systemUiExists = false
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is turned into the systemUiExists flag.
        try {
            context.packageManager.getPackageInfo("com.android.systemui", 0)
            systemUiExists = true
        } catch (e: PackageManager.NameNotFoundException) {
            systemUiExists = false
        }
        if (systemUiExists) {
            val packageInfo = context.packageManager.getApplicationInfo("com.android.systemui", 0)
            val packageName = packageInfo.packageName
            val isExcludedByDefault = packageName in excludedPackages
            // Unlike launcher apps, this row is added without a database lookup. Whenever the
            // package exists, it is therefore part of every insertAll batch and every returned
            // list.
            installedApps.add(
                App(
                    name = "System UI",
                    packageName = packageName,
                    isSystemApp = true,
                    isRecommendedApp = isExcludedByDefault,
                    isLocked = isExcludedByDefault,
                    description = ""
                )
            )
            processedPackage.add(packageName)
        }

        // Insert all apps into the database in one batch
        val appDao = AppDatabaseHolder.getDatabase(context).appDao()
        // A single insertAll call for the whole batch; how it treats a row that already exists is
        // left to the DAO.
        appDao.insertAll(installedApps)
        // Runs after the insert, with every package seen in this scan, including System UI when it
        // is present.
        AppDatabaseHolder.getDatabase(context).appDao().deleteNotIn(processedPackage)


        return installedApps
    }



    /**
     * Reads the framework's navigation_bar_height dimension by name. getIdentifier returns 0 when
     * no such resource exists, and the method then returns 0. The result is the resource's size,
     * not proof that a navigation bar is actually shown on screen.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Returns the fixed list filtered down to installed packages, plus one package appended after
     * the filter without an install check. For example, if two listed packages are missing, both
     * are dropped and the result is the remaining entries plus the appended one.
     * getRecommendedApps returns this same list, and getInstalledApps uses it to decide which new
     * apps start locked.
     */
    fun getDefaultExcludedPackages(context: Context): ArrayList<String> {
        // First list for Exclude packages
        val excludedPackages = arrayListOf(
            "com.android.settings",
            "com.google.android.gm",
            "com.android.chrome",
            "com.google.android.calendar",
            "com.google.android.contacts",
            "com.google.android.apps.docs",
            "com.google.android.apps.photos",
            "com.android.settings",
            "com.instagram.android",
            "com.google.android.youtube",
            "com.whatsapp",
            "com.facebook.katana",
            "com.android.systemui"
        )
        // Missing packages are gathered first and removed after the loop, because removing from
        // excludedPackages while forEach walks it would throw ConcurrentModificationException.
        val pkgToDelete = ArrayList<String>()


        excludedPackages.forEach { pkgName ->
            val doesPkgExist = isAppInstalled(context, pkgName)
            if (!doesPkgExist) {
                pkgToDelete.add(pkgName)
            }
        }
        // removeAll drops every occurrence of each missing name, including entries that appear
        // more than once.
        excludedPackages.removeAll(pkgToDelete)
        excludedPackages.add("com.android.vending")
        return excludedPackages
    }

    /** An app's icon: its cached PNG in the "app_icon" dir, else the package manager's drawable. */
    fun getAppIcon(context: Context, packageName: String): Any? {
        // getDir creates the private directory if it does not exist yet; the cached file is looked
        // up as the package name plus ".png".
        val file = File(context.getDir("app_icon", Context.MODE_PRIVATE), "$packageName.png")
        // The return type is Any? because the result is either this String path or the Drawable
        // below, so callers must handle both types as well as null.
        if (file.exists()) return file.absolutePath
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // null only when there is no cached file and the package is not installed.
            null
        }
    }

    /** An app's label (null when not installed) and icon. */
    fun getAppNameAndIcon(context: Context, packageName: String): Pair<String?, Any?> {
        // getApplicationInfo throws for an unknown package, which makes the label null. The icon
        // is fetched separately, so a cached PNG can still be returned for a package that is no
        // longer installed.
        val label = try {
            context.packageManager.run { getApplicationLabel(getApplicationInfo(packageName, 0)).toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return Pair(label, getAppIcon(context, packageName))
    }

    /** Apps suggested for locking: the ones locked by default. */
    fun getRecommendedApps(context: Context) = getDefaultExcludedPackages(context)

    /**
     * Uses getPackageInfo with flags 0 purely as an existence probe; the returned info is
     * discarded.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Decrypts fileToRestore into destDir through FileEncryptor.decryptFileForPreview, keeping the
     * encrypted source because deleteSource is false. Any exception is logged through Logger and
     * not rethrown, so this method returns normally whether or not the decryption worked.
     */
    suspend fun restoreImages(
        ctx: Context,
        destDir: File,
        fileToRestore: File
    ) {
        try {
            val fileEncryption = FileEncryptor(ctx)
            fileEncryption.decryptFileForPreview(
                source = fileToRestore,
                destination = destDir,
                deleteSource = false,
                context = ctx
            )
        } catch (e: Exception) {
            Logger.logError(e, "Utils")
        }
    }

    /** Icon camouflage chosen: remembers the launcher alias (SplashActivity = no disguise) and switches to it. */
    fun applyCamouflage(ctx: Context, componentClass: String) {
        // An empty class name is ignored, leaving both preferences and all components unchanged.
        if (componentClass.isEmpty()) return
        // The flag is true for any choice other than SplashActivity; getLauncherComponent checks
        // it before reading camouflage_component.
        PrefsUtil.putBoolean(ctx, "is_camouflage_enabled", componentClass != SplashActivity::class.java.name)
        // Both preferences are written before switchLauncherIcon runs and fires
        // onLauncherIconChanged.
        PrefsUtil.edit(ctx).putString("camouflage_component", componentClass).apply()
        switchLauncherIcon(ctx, componentClass)
    }

    /** Puts the vault's plain copy [preview] back from its [encrypted] file. */
    suspend fun decryptFile(ctx: Context, preview: File, encrypted: File) = restoreImages(ctx, preview, encrypted)
}
