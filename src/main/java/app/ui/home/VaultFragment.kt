/*
 * Shows photo and video counts for the vault tab and, when a card is tapped, restores vault media
 * whose preview file is missing before opening the vault screen. onViewCreated builds the two
 * shared Room databases once, creates the view model, loads an ad for non-premium users who are
 * online, and starts the count observers if storage access is already granted. recoverData runs on
 * an IO coroutine. It filters the vault DAO's rows, decrypts each one back to its preview path
 * behind a progress dialog, rescans the files, then opens the vault screen on the main thread.
 * Without storage access it shows a permission sheet and remembers the target, and onResult sends
 * the user to the matching system grant. The coroutine jobs and the app-op listener are released
 * in onDestroy.
 */
package app.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import app.locker.utils.Utils
import app.locker.utils.PrefsUtil as PrefsHelper
import app.lock.sheets.StoragePermissionSheet
import app.ads.loadNativeAd
import database.AppDatabaseHolder
import app.storage.StorageState
import com.dev.bytes.adsmanager.ADUnitPlacements
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.VideoViewModel
import app.viewmodel.HomeRepository
import app.bundle.InAppBinding
import databinding.FragmentVaultBinding

/**
 * VaultFragment: the "vault" tab. Shows photo and video counts, handles storage permission
 * and restores encrypted images from the vault DB.
 */
class VaultFragment : Fragment(), StoragePermissionSheet.StoragePermissionListener {

    /** View binding for vault layout; null when view is destroyed. */
    private var binding: FragmentVaultBinding? = null

    /** ViewModel for DB queries and live data. */
    private var videoViewModel: VideoViewModel? = null
    /**
     * Read-only view of videoViewModel; stays null until onViewCreated builds it.
     */
    val viewModel get() = videoViewModel

    /** Vault media waiting to be restored. */
    private var mediaItems = arrayListOf<VaultMedia>()
    /**
     * Each read returns the current field, which recoverData may replace with a newly filtered
     * list.
     */
    val mediaList get() = mediaItems

    /** Media type requested while storage access was missing. */
    private var recoverTarget: String = ""
    @JvmField
    var pendingRecoverTarget: String = ""

    /** Media count observers for the two home cards. */
    private var observerVideo: Observer<Int>? = null
    private var observerImage: Observer<Int>? = null

    private var mediaAdapter: InAppBinding? = null
    lateinit var vaultAnimationBinding: InAppBinding

    /** Dialog dismissed in onDestroy. */
    private var progressDialog: Dialog? = null
    /**
     * Delegates to progressDialog through a property reference, so reading or assigning dialog
     * reads or writes that same field.
     */
    var dialog by this::progressDialog

    /** Listener for the usage stats app op; removed in onDestroy. */
    private var opChangedListener: AppOpsManager.OnOpChangedListener? = null
    /**
     * Set in onAttach and cleared in onDestroy; the code on background coroutines reads it again
     * each time instead of caching it.
     */
    private var attachedContext: Context? = null
    /**
     * Set in onAttach together with attachedContext but not cleared in onDestroy; onResult reads
     * it for the package name.
     */
    @JvmField
    var context: Context? = null
    /**
     * Read-only alias of attachedContext, so it becomes null after onDestroy.
     */
    val mContext get() = attachedContext
    /** Guard for click throttle (1s). */
    private var mLastClickTime: Long = 0

    // --- Coroutine jobs (cancelled in onDestroy) ---
    private var lockScreenLoadTimeJob: Job = Job()
    private var restoreKeysJob: Job = Job()
    private var recoveryFileJob: Job = Job()

    /**
     * Stores the host context in both fields; onResult and recoverData later check whether it is
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        this.context = context
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.e("VaultFragment", "onCreateView called")

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentVaultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Teardown for the whole fragment, as opposed to onDestroyView, which only releases view
     * state.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.adView?.removeAllViews()
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        // Runs before attachedContext is cleared, because stopAppOpsWatching needs the context to
        // look up AppOpsManager.
        stopAppOpsWatching()
        Utils.onBooleanCallback = null
        attachedContext = null

        // The coroutines run in standalone CoroutineScopes that are not tied to the lifecycle, so
        // cancelling here is what stops them.
        recoveryFileJob.cancel()
        restoreKeysJob.cancel()
        lockScreenLoadTimeJob.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the observers lets setUpLiveData register fresh ones for the next view, since it
        // only registers when they are null.
        binding = null
        observerVideo = null
        observerImage = null
    }

    override fun onResume() {
        super.onResume()
        val ctx = attachedContext
        // The premium flag comes from the "<package>_preferences" file under is_premium; with no
        // context it counts as not premium.
        val premium =
            ctx?.getSharedPreferences(
                "${ctx.packageName}_preferences",
                Context.MODE_PRIVATE
            )
                ?.getBoolean("is_premium", false) ?: false
        if (premium) {
            binding?.adView?.visibility = View.GONE
        }
        /**
         * Cipher key not stored yet.
         * **/
        if (attachedContext?.let { hasStoragePermission(it) } == true &&
            PrefsHelper.getString(attachedContext, getString(R.string.cipher_key)) == ""
        ) {
            // Cancels any earlier run first, so repeated resumes do not stack key-restore
            // coroutines.
            restoreKeysJob.cancel()
            restoreKeysJob =
                CoroutineScope(Dispatchers.IO).launch {
                    RestoreKeystoreCoroutine(this@VaultFragment)(this)
                }
        }
    }

    /**
     * Only calls super; no state is released on stop.
     */
    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("VaultFragment", "onViewCreated called")
        val ctx = attachedContext ?: return
        // Builds the main database once and keeps it in AppDatabaseHolder so later instances reuse
        // it; both builders lock on AppDatabase's class object.
        if (AppDatabaseHolder.appDatabase == null) {
            synchronized(AppDatabase::class) {
                AppDatabaseHolder.appDatabase = Room.databaseBuilder(
                    ctx.applicationContext,
                    AppDatabase::class.java,
                    "applock-db"
                ).build()
            }
        }
        val appDatabase = AppDatabaseHolder.appDatabase!!
        val vaultContext = attachedContext!!
        // The vault database file lives under ".conceal/applock-db" on external storage, not in
        // app-private storage, so it needs the same storage access the rest of the flow checks.
        if (AppDatabaseHolder.vaultDatabase == null) {
            synchronized(AppDatabase::class) {
                val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                AppDatabaseHolder.vaultDatabase = Room.databaseBuilder(
                    vaultContext.applicationContext,
                    AppDatabaseVault::class.java,
                    absolutePath + File.separator + ".conceal/applock-db"
                ).build()
            }
        }
        val vaultDatabase = AppDatabaseHolder.vaultDatabase!!
        // HomeRepository is passed as the factory, so the view model is built with both databases
        // and scoped to this fragment.
        videoViewModel = ViewModelProvider(this, HomeRepository(appDatabase, vaultDatabase)).get(VideoViewModel::class.java)

        val prefsContext = attachedContext
        // Same preference read as in onResume; with no context this is false, so no ad is
        // requested.
        val notPremium = if (prefsContext != null) {
            !prefsContext.getSharedPreferences(
                "${prefsContext.packageName}_preferences",
                Context.MODE_PRIVATE
            ).getBoolean("is_premium", false)
        } else {
            false
        }
        if (notPremium) {
            val connectivityManager =
                attachedContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23+ the active network must report Wi-Fi or cellular transport, so for
            // example an Ethernet-only network counts as offline; older releases fall back to
            // activeNetworkInfo.isConnected.
            val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                } else {
                    false
                }
            } else {
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
            if (connected) {
                // Reached only when the user is not premium and online; activity being null skips
                // the ad.
                activity?.let {
                    it.loadNativeAd(
                        binding?.adView,
                        R.layout.native_top_home_ad_new,
                        ADUnitPlacements.MM_NATIVE_TOP,
                        true,
                        { }
                    )
                }
            }
        }
        // Counts are observed only when storage is readable; any exception is logged so the rest
        // of view setup still runs.
        if (attachedContext?.let { hasStoragePermission(it) } == true) {
            try {
                setUpLiveData()
            } catch (e: Exception) {
                Log.e("VaultFragment", e.message + " ................")
            }
        }
        // Installs a no-op callback that onDestroy clears again.
        Utils.onBooleanCallback = { }
        // Both cards share one click throttle, so tapping photo and then video within a second
        // ignores the second tap.
        binding?.cvPhotoVault?.setOnClickListener {
            if (isClickAllowed()) recoverData("photo")
        }
        binding?.cvVideoVault?.setOnClickListener {
            if (isClickAllowed()) recoverData("video")
        }
    }

    /** The vault asked for before storage access was granted. */
    val currentFolder get() = recoverTarget

    /** Storage access granted: shows the counts. */
    fun refreshData() = setUpLiveData()

    /** Goes on into the vault asked for before the grant. */
    fun loadData(folder: String) {
        // An empty name means no vault was pending when access was granted, so nothing happens.
        if (folder.isNotEmpty()) recoverData(folder)
    }

    /** Returns false when called again within one second. */
    fun isClickAllowed(): Boolean {
        // elapsedRealtime is monotonic, so clock changes cannot skip the throttle. Example: taps
        // at 5000 ms and 5600 ms give 600 < 1000, so the second is refused. Only accepted taps
        // update the stamp, so refused taps do not extend the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return false
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Restores vault media whose preview file is missing; asks for storage access first.
     * **/
    fun recoverData(target: String) {
        // With storage access, restore runs in the background; without it, the permission sheet is
        // shown instead.
        if (attachedContext?.let { hasStoragePermission(it) } == true) {
            // A newer tap cancels any restore still running before a new one starts.
            recoveryFileJob.cancel()
            recoveryFileJob = CoroutineScope(Dispatchers.IO).launch {
                mediaItems.clear()
                val ctx = attachedContext
                val notRestored = if (ctx != null) {
                    !ctx.getSharedPreferences(
                        "${ctx.packageName}_preferences",
                        Context.MODE_PRIVATE
                    ).getBoolean("isRestored", false)
                } else {
                    false
                }
                // Once isRestored is true, filtering is skipped, the list stays empty, and the
                // vault screen opens straight away.
                if (notRestored) {
                    val list = videoViewModel?.let { it.repository.database.vaultMediaDao().getAll() }
                    val items = (list as? ArrayList<VaultMedia>) ?: ArrayList()
                    // Keeps rows whose preview file is gone but whose encrypted file still exists.
                    // Example: preview missing and encrypted present is restored; both missing is
                    // skipped.
                    mediaItems = items.filterTo(ArrayList()) {
                        !File(it.previewPath).exists() && File(it.encryptedPath).exists()
                    }
                    Log.e("VaultFragment", "mediaList : " + mediaItems.size)
                }
                // Nothing to restore, so the target is recorded and the vault screen opens on the
                // main thread.
                if (mediaItems.size == 0) {
                    withContext(Dispatchers.Main) {
                        recoverTarget = target
                        RecoverDataStartActivity(this@VaultFragment, target)(this)
                    }
                    return@launch
                }
                // If storage becomes unavailable here, the dialog is dismissed and the vault
                // screen is not opened.
                if (!StorageState.isAvailable()) {
                    withContext(Dispatchers.Main) {
                        progressDialog?.dismiss()
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    progressDialog?.show()
                }
                // The size is captured so the progress callback can spot the last index. With 3
                // items, index 2 gives 2 + 1 == 3, which dismisses the dialog and records the
                // target.
                val size = mediaItems.size
                restoreEncryptedImages { index ->
                    if (index + 1 == size) {
                        progressDialog?.dismiss()
                        recoverTarget = target
                    }
                }
                // Opens the vault screen on the main thread after the decrypt loop returns.
                withContext(Dispatchers.Main) { RecoverDataStartActivity(this@VaultFragment, target)(this) }
            }
        } else {
            // Remembers the target so loadData can continue after the grant; the sheet only shows
            // when the host is MainActivity.
            val bundle = Bundle()
            val sheet = StoragePermissionSheet()
            sheet.arguments = bundle
            sheet.listener = this
            (attachedContext as? MainActivity)?.supportFragmentManager?.let {
                sheet.show(it, "AccessPermissionBottomSheet")
            }
            recoverTarget = target
        }
    }

    /** Decrypts each pending item back to its preview path, then rescans the files. */
    private suspend fun restoreEncryptedImages(onProgress: (Int) -> Unit) {
        // The outer catch logs any failure, so a bad item ends the restore without crashing the
        // coroutine.
        try {
            if (mediaItems.isEmpty()) {
                return
            }
            val size = mediaItems.size
            for (index in 0 until size) {
                // Storage is checked before every file. Example: if it disappears before the third
                // of five items, two are decrypted, the dialog is dismissed and the rescan is
                // skipped.
                if (!StorageState.isAvailable()) {
                    withContext(Dispatchers.Main) {
                        progressDialog?.dismiss()
                    }
                    return
                }
                Utils.decryptFile(
                    attachedContext!!,
                    File(mediaItems[index].previewPath),
                    File(mediaItems[index].encryptedPath)
                )
                // Progress is reported on the main thread because the callback touches the dialog.
                withContext(Dispatchers.Main) {
                    onProgress(index)
                }
            }
            try {
                // Collects two paths per item, original and preview, so the media scanner indexes
                // both; a scan failure is only logged.
                val paths = ArrayList<String>()
                for (media in mediaItems) {
                    paths.add(media.originalPath)
                    paths.add(media.previewPath)
                }
                MediaScannerConnection.scanFile(
                    attachedContext?.applicationContext,
                    paths.toTypedArray(),
                    null
                ) { _, _ -> }
            } catch (e: Exception) {
                Log.e("Utils", e.message.toString())
            }
        } catch (e: Exception) {
            Log.e("VaultFragment", "restoreEncryptedImages error : " + e.message)
        }
    }

    /**
     * Observes the photo and video counts.
     * **/
    fun setUpLiveData() {
        // Must run after the view exists, because viewLifecycleOwner throws without one; observers
        // stop with the view. A null view model registers nothing.
        Log.e("TAG", "setUpLiveData called")
        if (observerVideo == null) {
            observerVideo = Observer { count ->
                binding?.tvVideoCount?.text = count.toString()
            }
            // The counts are queried by the type labels "Video" and "Image"; the results fill the
            // two home cards.
            videoViewModel?.count("Video")?.observe(viewLifecycleOwner, observerVideo!!)
        }
        if (observerImage == null) {
            observerImage = Observer { count ->
                binding?.tvPhotoCount?.text = count.toString()
            }
            videoViewModel?.count("Image")?.observe(viewLifecycleOwner, observerImage!!)
        }

    }

    /** Removes the app op listener. */
    fun stopAppOpsWatching() {
        // With no context the manager is null and nothing is unregistered, but the listener
        // reference is still dropped.
        val appOpsManager = attachedContext?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        opChangedListener?.also {
            appOpsManager?.stopWatchingMode(it)
        }
        opChangedListener = null
    }

    /**
     * API 30+ requires all-files access; API 23 to 29 checks the runtime WRITE_EXTERNAL_STORAGE
     * grant; older releases grant at install time and always return true.
     */
    private fun hasStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.v("TAG", "Permission is revoked")
                false
            } else {
                Log.v("TAG", "Permission is granted")
                true
            }
        } else {
            Log.v("TAG", "Permission is granted")
            true
        }
    }

    /**
     * Called by the permission sheet. On API 30+ it opens the all-files-access settings screen;
     * below that it requests WRITE_EXTERNAL_STORAGE with request code 1.
     */
    @SuppressLint("InlinedApi")
    override fun onResult(id: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Registers at most one listener, which removes itself on the first usage-stats mode
            // change for this package.
            if (opChangedListener == null) {
                //  Reference taken here so we can remove when needed.
                opChangedListener = AppOpsManager.OnOpChangedListener { _, _ ->
                    stopAppOpsWatching()
                }
                try {
                    val appOpsManager =
                        attachedContext?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                    if (appOpsManager != null && opChangedListener != null) {
                        appOpsManager.startWatchingMode(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            attachedContext?.packageName,  // or null for all.
                            opChangedListener!!
                        )
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            try {
                // Flag raised before leaving the app for the settings screen.
                LockService.isSettingsOpened = true
                val intent: Intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                // Builds a "package:<name>" URI so settings opens this app's own entry.
                intent.data = Uri.parse(
                    String.format(
                        "package:%s",
                        *arrayOf<Any?>(context?.applicationContext?.packageName)
                    )
                )
                // Started from the activity with request code 1, so the result goes to the
                // activity, not this fragment.
                activity?.startActivityForResult(intent, 1)
            } catch (exception: Exception) {
                // If the per-app screen cannot be launched, falls back to the general
                // all-files-access list.
                val intent: Intent = Intent()
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                activity?.startActivityForResult(intent, 1)
            }
        } else {
            (attachedContext as? MainActivity)?.let {
                // Runs only when the host is MainActivity; any other host sends no request.
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }
    }
    companion object {
        const val NO_SELECTION = 0
    }


}
