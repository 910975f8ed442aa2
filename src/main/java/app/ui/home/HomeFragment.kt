/*
 * Shows the home screen of an app locker: apps from the Room app table in a list with All, Locked
 * and Recommended tabs, a native ad slot, and the dialogs and bottom sheets that hold back locking
 * until autostart is allowed. onCreateView creates the two process-wide databases once and builds
 * the view model over them. onViewCreated then fills the ad slot, sets up the tabs and adapter,
 * and observes the app table and the shared view model through HomeObserver. A filter or toggle
 * that needs a missing permission is held in the prePermission fields, and showRecommendedDialog
 * applies it once onPermissionGranted finds autostart allowed.
 */
package app.ui.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.App as LockerApp
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.model.App

import com.dev.bytes.adsmanager.ADUnitPlacements
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.adapter.MixedAppAdapter
import app.ads.NativeAdHelper
import app.ads.PrefsStore as SharePref
import androidx.room.Room
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import androidx.core.content.ContextCompat
import config.RemoteConfigHelper as ConfigValues
import database.AppDatabaseHolder
import databinding.DialogRecommendedBinding
import databinding.FragmentHomeBinding
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ClickDispatcher
import app.lock.listeners.DismissCallbackListener
import app.lock.listeners.DismissDialogClickListener
import logging.AnalyticsLogger
import logging.ErrorLogger
import com.google.android.gms.ads.nativead.NativeAd
import permission.AppUtils
import app.lock.sheets.PermissionBottomSheet
import app.lock.sheets.StartBackgroundSheet as StartBackgroundBottomSheetFragment
import viewmodel.Logger
import app.locker.utils.MiuiPermissionHelper
import app.locker.utils.PrefsUtil
import viewmodel.AppLockViewModel
import viewmodel.HomeRepository
import viewmodel.SharedHomeViewModel

/**
 * Serves as the adapter's filter listener and the start-background sheet's listener; the click
 * dispatchers, observers and dismiss listeners built below all receive this fragment as their
 * first argument.
 */
class HomeFragment : Fragment(), MixedAppAdapter.OnFilterListener, StartBackgroundBottomSheetFragment.BackgroundListener {

    var selectedTab = 0
    @JvmField var dialog: BottomSheetDialog? = null
    private var analytics: AnalyticsLogger? = null
    var logTag = "HomeFragment"
    var binding: FragmentHomeBinding? = null
    @JvmField var adapter: MixedAppAdapter? = null
    private var permissionSheet: PermissionBottomSheet? = null
    var viewModel: AppLockViewModel? = null
    /**
     * Set in onAttach, set again in onCreateView and cleared in onDetach; inside this class it
     * hides Fragment's own context property, so a null here means the fragment is detached.
     */
    private var context: Context? = null
    val mContext get() = context
    val attachedContext get() = context
    private var selectedApp: App? = null
    @JvmField var alertDialog: AlertDialog? = null
    /**
     * Stays -1 until onViewCreated reads the remote value app_lock_ad; any negative value skips
     * loading an interstitial there.
     */
    @JvmField var adLoadTimeout: Long = -1L
    /**
     * Both native ad fields are destroyed and then nulled in onDestroy.
     */
    var loadedNativeAd: NativeAd? = null
    var pendingNativeAd: NativeAd? = null

    /**
     * Created lazily on first access through ViewModelLazy, with the store and factory supplied by
     * the two lambda objects.
     */
    private val sharedViewModel: SharedHomeViewModel by ViewModelLazy(
        SharedHomeViewModel::class,
        ActivityViewModelStoreLambda(this),
        ActivityViewModelFactoryLambda(this)
    )

    /**
     * The adapter is built over this same list, so edits such as the one in showRecommendedDialog
     * change what the adapter holds.
     */
    var apps = ArrayList<App>()
    var allApps = ArrayList<App>()
    var lockedApps = ArrayList<App>()
    var recommendedApps = ArrayList<App>()
    /**
     * Pending work for after a permission grant: prePermissionName is a filter type ("" means
     * none), prePermissionList and prePermissionPos a pending toggle (-1 means no row).
     */
    var prePermissionList = ArrayList<App>()
    @JvmField var prePermissionName: String = ""
    var prePermissionPos: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(logTag, "onAttach called")
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives only from here to onDestroyView, which is why every view access in
        // this class goes through ?.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        context = requireContext()

        // Create the shared database instances on first use
        val activityContext: Context = requireActivity()
        // Both databases are held in AppDatabaseHolder and outlive this fragment; Room gets the
        // application context so the database does not keep a reference to the activity.
        if (AppDatabaseHolder.db == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.db = Room.databaseBuilder(
                    activityContext.applicationContext,
                    AppDatabase::class.java,
                    "applock-db"
                ).build()
            }
        }
        // The !! depends on the block above having assigned db when it was still null.
        val db = AppDatabaseHolder.db!!
        val hostActivity = requireActivity()
        if (AppDatabaseHolder.vaultDb == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.vaultDb = AppDatabaseHolder.createVaultDb(hostActivity)
            }
        }
        val vaultDb = AppDatabaseHolder.vaultDb!!
        // HomeRepository serves as the factory, so AppLockViewModel is created with both databases
        // and kept in this fragment's ViewModel store.
        val factory = HomeRepository(db, vaultDb)
        viewModel = ViewModelProvider(this, factory)[AppLockViewModel::class.java]

        return binding?.root
    }

    override fun onDestroy() {
        Log.e(logTag, "onDestroy called")
        apps.clear()
        if (dialog != null && dialog?.isShowing == true) dialog?.dismiss()
        adapter = null
        // The ads are destroyed and then nulled, so a second pass through these ?. calls skips
        // them.
        loadedNativeAd?.destroy()
        pendingNativeAd?.destroy()
        pendingNativeAd = null
        loadedNativeAd = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        Log.e(logTag, "onDetach called")
        this.context = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so once is_premium reads true the ad slot is hidden even if
        // onViewCreated filled it.
        val isPremium = SharePref(requireActivity()).getBoolean("is_premium", false)
        if(isPremium){
            binding?.adView?.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        if (dialog != null && dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e(logTag, "onViewCreated called")

        adLoadTimeout = ConfigValues.getLong("app_lock_ad")

        // packageName + "_preferences" is the file that PreferenceManager's default shared
        // preferences use.
        val prefs: SharedPreferences = requireActivity().getSharedPreferences(requireActivity().packageName + "_preferences", Context.MODE_PRIVATE)
        val isPremium = prefs.getBoolean("is_premium", false)
        if (!isPremium) {
            // Counts the device as online only for Wi-Fi or cellular transport; on API 23+ a
            // missing active network or missing capabilities gives false, and older versions fall
            // back to NetworkInfo.isConnected.
            fun isConnected(ctx: Context): Boolean {
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork ?: return false
                    val caps = cm.getNetworkCapabilities(network) ?: return false
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } else {
                    @Suppress("DEPRECATION")
                    cm.activeNetworkInfo?.isConnected == true
                }
            }
            val isConnectedToInternet = isConnected(requireActivity())
            if (isConnectedToInternet) {
                // A native ad already held by the application is reused; only when it is null is a
                // new medium ad requested for the adView frame.
                val preloadedAd = (requireActivity().application as LockerApp).nativeAd
                if (preloadedAd != null) {
                    val layout = NativeAdHelper.inflateAdView(requireActivity(), R.layout.native_top_home_ad_new)
                    // If the layout fails to inflate, the ad slot is left as it is.
                    if (layout != null) {
                        binding?.adView?.removeAllViews()
                        (requireActivity().application as LockerApp).nativeAd?.let {
                            NativeAdHelper.populateNativeAdView(it, layout)
                        }
                        binding?.adView?.addView(layout)
                        binding?.adView?.visibility = View.VISIBLE
                    }
                } else {
                    NativeAdHelper.loadNativeAd(
                        activity = requireActivity(),
                        adFrame = binding?.adView,
                        nativeLayoutId = R.layout.native_top_home_ad_new,
                        adPlacement = ADUnitPlacements.MM_NATIVE_TOP,
                        medium = true,
                        adHolderSetter = PendingNativeAdSetter(this)
                    )
                }
            }
        }

        // An interstitial is requested only when the remote timeout is non-negative and the
        // application holds none yet; the cast requires the application context to be LockerApp.
        if (adLoadTimeout >= 0 && (context?.applicationContext as LockerApp).interAd == null) {
            (context?.applicationContext as LockerApp).loadInterstitialAd()
        }

        binding?.buttonsLL?.visibility = View.VISIBLE

        // Setting any click listener makes the row clickable, so taps on its background are
        // consumed by it.
        binding?.buttonsLL?.setOnClickListener(HomeNoOpClickListener.INSTANCE)
        // Starting tab state: All is tinted teal with white text, while Locked and Recommended
        // lose their tint and use the secondary text colour.
        binding?.tvAll?.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.teal_200) }
        binding?.tvAll?.let { Logger.applyTextColor(context, context, R.color.white_uc, it) }

        binding?.tvLocked?.backgroundTintList = null
        binding?.tvLocked?.let { Logger.applyTextColor(context, context, R.color.secondary_text_variant, it) }

        binding?.tvRecommened?.backgroundTintList = null
        binding?.tvRecommened?.let { Logger.applyTextColor(context, context, R.color.secondary_text_variant, it) }

        adapter = MixedAppAdapter(apps, requireActivity(), this, AppToggleHandler(this))
        binding?.rvApp?.adapter = adapter
        binding?.rvApp?.layoutManager = LinearLayoutManager(requireActivity())

        binding?.tvAll?.setOnClickListener(ClickDispatcher(this, 9))
        binding?.tvLocked?.setOnClickListener(ClickDispatcher2(this, 9))
        binding?.tvRecommened?.setOnClickListener(ClickDispatcher3(this, 9))

        viewModel?.let {
            // This observer uses the activity as lifecycle owner, so it stays active until the
            // activity is destroyed, whereas the two below stop with this fragment's view.
            it.repository.appDatabase.appDao().getAllApps()?.observe(requireActivity(), HomeObserver(this, 1))
        }

        sharedViewModel.admobNative.observe(viewLifecycleOwner, HomeObserver(this, 3))
        sharedViewModel.showRecommendedDialog.observe(viewLifecycleOwner, HomeObserver(this, 0))
    }

    /**
     * A null context counts as autostart not allowed; in that case nothing is locked now, and
     * appName is kept as the pending filter for showRecommendedDialog.
     */
    override fun onFilter(apps: ArrayList<App>, appName: String) {
        val isAutoStart = context?.let { AppUtils.isAutostartAllowed(it.applicationContext) } == true

        if (isAutoStart) {
            viewModel?.lockApps(apps)
        } else {
            prePermissionName = appName
            showPermissionSheet()
        }
    }

    /**
     * "StartBgDialog" opens the background sheet; any other message does nothing without a context
     * and otherwise takes the first matching case: first-time recommended dialog, pending filter,
     * pending toggle.
     */
    fun showRecommendedDialog(msg: String) {
        if (msg == "StartBgDialog") {
            showStartBackgroundSheet()
        } else {
            val ctx = context
            if (ctx != null) {
                if (!PrefsUtil.getBoolean(ctx, "is_first_time_recommended_locked")) {
                    // The flag is written before the dialog is built, so an exception below still
                    // keeps the dialog from being offered again.
                    PrefsUtil.putBoolean(context, "is_first_time_recommended_locked", true)
                    // Because this name is non-empty, the next call that finds the flag already
                    // set takes the filter branch with "---".
                    prePermissionName = "---"
                    try {
                        val builder = AlertDialog.Builder(context!!)
                        val dialogView = DialogRecommendedBinding.inflate(layoutInflater)
                        builder.setView(dialogView.root)
                        alertDialog = builder.create()
                        dialogView.btnAllow.setOnClickListener(ActivityClickListener(this, 12))
                        dialogView.btnCancel.setOnClickListener(DismissDialogClickListener(alertDialog!!, 0))

                        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The dialog is shown only while the activity exists and is not destroyed;
                        // the dismiss listener set afterwards still applies to it.
                        if (activity != null && !requireActivity().isDestroyed) {
                            alertDialog?.show()
                        }
                        alertDialog?.setOnDismissListener(DismissCallbackListener(this, 1))
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "showRecommendedDialog called: ", logTag)
                    }
                } else if (prePermissionName.isNotEmpty()) {
                    adapter?.filterByType(prePermissionName)
                } else if (prePermissionList.isNotEmpty() || prePermissionPos > -1) {
                    // The new state is the inverse of the first pending entry's flag, written to
                    // apps at prePermissionPos and to the database; for example an entry with
                    // isLocked true and position 4 sets apps[4].isLocked to false and calls
                    // updateLockStatus(id, false).
                    val lockedApp = prePermissionList[0]
                    val isLock = !lockedApp.isLocked
                    try {
                        val app = apps[prePermissionPos]
                        app.isLocked = isLock
                        apps[prePermissionPos] = app

                        viewModel?.updateLockStatus(lockedApp.id, isLock)

                        if (lockedApp.name == "System UI") {
                            PrefsUtil.putBoolean(requireActivity(), "is_recent_app_enable", lockedApp.isLocked)
                        }

                        if (isLock)
                            activity?.let { Toast.makeText(it, lockedApp.name + " " + getString(R.string.locked), Toast.LENGTH_SHORT).show() }
                        else
                            activity?.let { Toast.makeText(it, lockedApp.name + " " + getString(R.string.unlocked), Toast.LENGTH_SHORT).show() }

                        // Pending fields are reset only after the update succeeds; an index error
                        // at apps[prePermissionPos] is logged and leaves them set.
                        prePermissionName = ""
                        prePermissionList.clear()
                        prePermissionPos = -1
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "update error : ", logTag)
                    }
                }
            }
        }
    }

	/**
	 * A loaded interstitial is shown only when online, and the toggle does not wait for it; every
	 * path calls unlockApp exactly once with this item, via selectedApp on the ad path.
	 */
	fun toggleAppLock(item: App, pos: Int) {
        // Casting the application context to LockerApp throws if the fragment is detached.
        val isInterAdLoaded =
            (context?.applicationContext as LockerApp).interAd != null && (context?.applicationContext as LockerApp).interAd!!.isLoaded()

        if (isInterAdLoaded) {
            fun isConnected(ctx: Context): Boolean {
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork ?: return false
                    val caps = cm.getNetworkCapabilities(network) ?: return false
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } else {
                    @Suppress("DEPRECATION")
                    cm.activeNetworkInfo?.isConnected == true
                }
            }
            val isConnectedToInternet = isConnected(requireContext())
            if (isConnectedToInternet){
                selectedApp = item
                (context?.applicationContext as LockerApp).interAd?.showAd(requireActivity(), false)
                selectedApp?.let { unlockApp(it) }
            } else {
                unlockApp(item)
            }
        } else {
            unlockApp(item)
        }
    }

    fun showPermissionSheet() {
        // Nothing left for the sheet to grant: the lock toggle still waits for notification access
        if (AppUtils.isAutostartAllowed(requireContext())) return startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        // Otherwise the sheet is kept in permissionSheet so onPermissionGranted can update its
        // icons.
        val arguments = Bundle()
        arguments.putString("activityName", "MainActivity")
        permissionSheet = PermissionBottomSheet()
        permissionSheet?.arguments = arguments
        permissionSheet?.show(requireActivity().supportFragmentManager, "PermissionBottomSheet")
    }

    fun showStartBackgroundSheet() {
        // Exceptions from show, such as the state-loss error raised after the activity has saved
        // its state, are only logged.
        try {
            val args = Bundle()
            val newBackgroundFragment = StartBackgroundBottomSheetFragment()
            newBackgroundFragment.arguments = args
            // With this fragment as listener, the user's choice arrives in onBackgroundSelected.
            newBackgroundFragment.listener = this
            newBackgroundFragment.show(requireActivity().supportFragmentManager, "StartBackgroundPermissionBottomSheet")
        } catch (e: Exception) {
            Log.e(logTag, "showStartBackgroundBottomSheet called")
        }
    }

    /**
     * Flips isLocked in either direction; for example a locked item becomes unlocked and the toast
     * reads its name plus the unlocked string, and the app_unlocked event is logged for both
     * directions.
     */
    fun unlockApp(item: App) {
        item.isLocked = !item.isLocked
        // A manual toggle clears the select-all flag of the item's own group, recommended or
        // general, both in the adapter and in prefs.
        if (item.isRecommendedApp) {
            adapter?.isAllRecommendedSelected = false
            PrefsUtil.putBoolean(getContext(), "is_all_recommended_selected", false)
        } else {
            adapter?.isAllGeneralSelected = false
            PrefsUtil.putBoolean(getContext(), "is_all_general_selected", false)
        }

        if (item.isSelected == true) item.isSelected = false

        // The toggled state goes to the database through the view model; the list entry itself was
        // already changed above.
        viewModel?.updateLockStatus(item.id, item.isLocked)

        // The System UI entry also drives is_recent_app_enable, which follows its new lock state.
        if (item.name == "System UI") {
            PrefsUtil.putBoolean(requireActivity(), "is_recent_app_enable", item.isLocked)
        }

        if (item.isLocked)
            activity?.let { Toast.makeText(it, item.name + " " + getString(R.string.locked), Toast.LENGTH_SHORT).show() }
        else
            activity?.let { Toast.makeText(it, item.name + " " + getString(R.string.unlocked), Toast.LENGTH_SHORT).show() }
        Logger.logEvent(requireActivity(), "app_unlocked")
    }

    override fun onBackgroundSelected(title: String) {
        Log.e("onPermissionAllow", "onPermissionAllow called")
        MiuiPermissionHelper.buildIntent(context, context?.packageName)
        // Started from the activity, so the result for request code 456666 is delivered to the
        // activity, not to this fragment.
        activity?.startActivityForResult(
            MiuiPermissionHelper.buildIntent(
                context,
                context?.packageName
            ), 456666
        )
    }

    /**
     * The permission string is passed on as the message, so a value equal to "StartBgDialog" opens
     * the background sheet instead of applying pending work.
     */
    fun onPermissionGranted(permission: String) {
        permissionSheet?.updatePermissionIcon(permission)
        if (AppUtils.isAutostartAllowed(requireContext())) showRecommendedDialog(permission)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
