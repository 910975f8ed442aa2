/*
 * Shows the vault's photos or videos in a three-column grid, moves picked media into the vault and
 * restores vault items to their original paths. onCreate reads the "vault" extra, builds the
 * adapter, makes sure both Room databases exist in the shared holder, and observes the matching
 * list from VideoViewModel. Picker results arrive in onActivityResult, which reads SelectionHolder
 * and runs encryptMedia for each item in turn on an IO coroutine, updating the processing dialog
 * on the main thread. showProcessingDialog must run before updateProgress, because it creates the
 * binding that updateProgress writes to.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import app.adapter.VaultAdapter
import viewmodel.Logger
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.Room
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.receiver.DeviceAdmin
import applock.applocker.lockapp.password.locker.service.LockService
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickHandler
import clicks.ViewClickDispatcher
import app.ui.clicks.ViewClickListener
import com.facebook.crypto.Entity
import database.AppDatabaseHolder as DatabaseProvider
import databinding.VaultAnimationBinding
import databinding.VaultBinding
import extensions.isImageFile
import gallery.MediaItem
import gallery.SelectionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import listeners.ClickDispatcher
import app.lock.listeners.VaultDismissListener
import app.lock.listeners.VaultMediaClickHandler
import app.lock.listeners.VaultObserver
import app.lock.listeners.VaultScrollListener
import observers.MediaListObserver
import prefs.VaultMoveCheck
import app.lock.sheets.PreventFileLossBottomSheet
import app.locker.utils.FileEncrypter
import utils.MediaScanListener
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import app.locker.utils.DelayedAction
import utils.VaultHelper
import video.VideoItem
import viewmodel.HomeRepository
import viewmodel.VideoViewModel
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The overrides onSelectionChanged and onActionRequested are its callbacks for the adapter's
 * selection and the prevent-file-loss sheet.
 */
class VaultActivity : AppCompatActivity(), VaultAdapter.SelectionListener,
    PreventFileLossBottomSheet.PreventFileLossListener {
    /**
     * Source paths handled in the current move-in batch. Each batch starts with a new list, and
     * the list goes to the media scanner if the batch stops early.
     */
    @JvmField
    var movedPaths: ArrayList<String>? = null
    private var processingDialog: Dialog? = null
    /**
     * Assigned only by showProcessingDialog, so reading it before a dialog has been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inAppBinding: VaultAnimationBinding
    val dialogBinding get() = inAppBinding
    lateinit var binding: VaultBinding
    private var vaultHelper: VaultHelper? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(base))
    }

    /**
     * onCreate sets this from the intent. A value other than "photo" loads the video list there,
     * while move-in treats any value other than "video" as images.
     */
    private var vaultType: String? = ""
    var selectedPaths = arrayListOf<String>()
    val mediaType get() = vaultType

    lateinit var selectedMedia: ArrayList<VaultMedia>

    lateinit var photoVaultAdapter: VaultAdapter
    @JvmField
    var adapter: VaultAdapter? = null
    @JvmField
    var opChangedListener: AppOpsManager.OnOpChangedListener? = null
    private var lastClickTime: Long = 0
    /**
     * Request code passed with the device-admin intent started in onActionRequested.
     */
    private val adminRequestCode = 1212
    lateinit var viewModel: VideoViewModel
    private lateinit var adminComponent: ComponentName
    @JvmField
    var mediaList: ArrayList<VaultMedia> = ArrayList()
    var delayedAction: DelayedAction? = null
    private var encryptor: FileEncrypter? = null

    /**
     * Debounces clicks with a 1000 ms window measured from the last accepted click. Rejected taps
     * don't move the timer, so taps at 5000, 5600 and 6100 ms give true, false, true.
     */
    fun isClickAllowed(): Boolean {
        val elapsedSinceLastClick = SystemClock.elapsedRealtime() - lastClickTime
        if (elapsedSinceLastClick < 1000) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Builds a new binding and a full-screen dialog that can't be cancelled on every call. It
     * keeps the screen on and starts the counter at "0/len". The dialog is not shown if the
     * activity is finishing, and dismissing it triggers VaultDismissListener.
     */
    fun showProcessingDialog(len: Int, title: String) {
        Logger.logEvent(this@VaultActivity, "vault_processing_dialog_showing")
        inAppBinding = VaultAnimationBinding.inflate(layoutInflater)
        processingDialog = Dialog(this, R.style.Theme_AppLock)
        processingDialog?.setCancelable(false)
        val window = processingDialog?.window!!
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        processingDialog?.setContentView(inAppBinding.root)
        inAppBinding.tvProgress.text = this.getString(R.string.processing) + " 0/" + len
        processingDialog?.setOnDismissListener(VaultDismissListener(this))
        inAppBinding.tvTitle.text = title
        // The slide animation is set through the window attributes before show so it applies to
        // this dialog's appearance.
        if (processingDialog?.window != null) {
            val wlp: WindowManager.LayoutParams? = processingDialog?.window?.attributes
            wlp?.windowAnimations = R.style.SlidingDialogAnimation
        }
        processingDialog?.setCancelable(false)
        if (!isFinishing) processingDialog?.show()
    }

    /**
     * Switches the toolbar into selection mode, and the counter is set to a fixed "1" whatever the
     * adapter's count is.
     */
    override fun onSelectionChanged() {
        binding.addVault.visibility = View.GONE
        binding.selectedLayout.visibility = View.VISIBLE
        binding.regularLayout.visibility = View.GONE
        binding.tvSelectionCounter.text = "1"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two picker request codes are handled, and the result code is not checked. The
        // picked items come from SelectionHolder, not from the result intent.
        if (requestCode == pickImageRequestCode || requestCode == pickVideoRequestCode) {
            if (SelectionHolder.videos == null && SelectionHolder.images == null) return
            // If the list for this vault type is null while the other list is not, no dialog is
            // shown, and the size!! inside the coroutine throws, which the catch only logs.
            val selectedItems = if (vaultType == "video") SelectionHolder.videos else SelectionHolder.images
            if (selectedItems != null && selectedItems.isEmpty()) return
            if (selectedItems != null) {
                showProcessingDialog(
                    selectedItems.size, this@VaultActivity.getString(R.string.move_in)
                )
            }
            // Items are processed one after another on IO. VaultMoveCheck is asked before each
            // item so the batch can be stopped between files, and any exception ends the batch
            // with only a log entry.
            val job = lifecycleScope.launch(Dispatchers.IO) {
                try {
                    movedPaths = ArrayList()
                    // Marks the vault as loaded for the shared Utils state, and onDestroy resets
                    // the flag.
                    Utils.isVaultLoaded = true
                    val total = selectedItems?.size!!
                    for (i in 0 until total) {
                        if (!VaultMoveCheck.canContinue()) {
                            withContext(Dispatchers.Main) { processingDialog?.dismiss() }
                            // Moving stopped early: index only the files handled so far
                            MediaScannerConnection.scanFile(
                                application, movedPaths?.toTypedArray(), null
                            ) { _, _ -> }
                            return@launch
                        }
                        encryptMedia(this@VaultActivity, selectedItems!![i])
                        // Shows one-based progress: after index 0 of 5 items the text reads
                        // "processing 1/5".
                        withContext(Dispatchers.Main) { updateProgress(i, selectedItems) }
                    }
                    // Reached only when every item was handled without a stop or an exception.
                    withContext(Dispatchers.Main) { finishMoving() }
                } catch (e: Exception) {
                    Log.e("VaultActivity", "Move in error: ${e.message}")
                }
            }
            // Runs after any ending (finished, stopped, failed or cancelled) and moves to the main
            // thread to dismiss the dialog, which may still be showing after a failure.
            job.invokeOnCompletion {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (processingDialog?.isShowing == true) processingDialog?.dismiss()
                }
            }
        }
    }

    private fun updateProgress(index: Int, items: ArrayList<MediaItem>) {
        val progressText =
            this@VaultActivity.getString(R.string.processing) + " " + (index + 1) + "/" + items.size
        inAppBinding.tvProgress.text = progressText
    }


    /**
     * Closes the activity, sets the first-vault flag and clears both SelectionHolder lists, so a
     * later picker result cannot reuse these picks.
     */
    private fun finishMoving() {
        this@VaultActivity.finish()
        PrefsUtil.setBoolean(this, "is_first_time_vault_added", true)
        lifecycleScope.launch(Dispatchers.IO) {
            SelectionHolder.images = null
            SelectionHolder.videos = null
        }
    }

    /**
     * Handles one picked file. It copies the file as a plain preview into the private "vault"
     * directory, reads the duration for videos, and writes an encrypted copy to the encryptor's
     * image or video directory. Then it inserts a VaultMedia row linking the original, preview and
     * encrypted paths.
     */
    private suspend fun encryptMedia(activity: VaultActivity, item: MediaItem) {
        Log.e("VaultActivity", "original path: ${item.path}")
        // The path is recorded before any copying, so it is scanned on an early stop even if its
        // copy failed.
        activity.movedPaths?.add(item.path)
        var duration = ""
        val fileType: String = if (activity.vaultType == "video") "Video" else "Image"
        val fileName = File(item.path).name
        // The name gets a millisecond prefix so repeated names don't collide: a.jpg picked at
        // millis 1234 becomes vault/1234_a.jpg.
        val destFile =
            File(
                activity.getDir(
                    "vault", MODE_PRIVATE
                ).absolutePath + File.separator + System.currentTimeMillis() + "_" + fileName
            )
        val inputStream: InputStream? = activity.contentResolver.openInputStream(
            Uri.fromFile(
                File(item.path)
            )
        )
        // A null stream skips the preview copy, but the row inserted later still points
        // previewPath at this file. Data is copied in 1024-byte chunks, with a flush after each
        // one.
        if (inputStream != null) {
            val outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            while (true) {
                val length: Int = inputStream.read(buffer)
                if (length == -1) {
                    inputStream.close()
                    outputStream.close()
                    break
                }
                outputStream.write(buffer, 0, length)
                outputStream.flush()
            }
        }

        // For a video vault every picked item must be a VideoItem. Otherwise the cast throws, and
        // the caller's catch ends the whole batch.
        if (fileType == "Video") {
            val videoItem: VideoItem = item as VideoItem
            duration = videoItem.durationString
        }

        // Created lazily once and reused by later items and by removeFromVault.
        if (activity.encryptor == null) {
            activity.encryptor = FileEncrypter(activity)
        }
        // When encryption fails, the row's encryptedPath falls back to the original item path.
        activity.encryptor?.let { encryptor ->
            val inputFile = File(item.path)
            // Receives the encrypted file, or null when encryption failed
            val onEncrypted: (File?) -> Unit = { encryptedFile ->
                val vaultMedia = VaultMedia(
                    encryptedPath = encryptedFile?.path ?: item.path,
                    previewPath = destFile.path,
                    duration = duration,
                    originalPath = item.path,
                    mediaType = fileType
                )
                DatabaseProvider.vaultDatabase?.vaultMediaDao()?.insert(vaultMedia)
            }
            // The target directory follows isImageFile on the file itself, a separate check from
            // the vault type that decided fileType.
            val isImageFile = inputFile.isImageFile()
            Log.e("FileEncryptor", "input File: ${inputFile.absolutePath}")
            try {
                val file = File(
                    (if (isImageFile) encryptor.getImageDirectory() else encryptor.getVideoDirectory()) + File.separator + "conceal_enc_${System.currentTimeMillis()}_" + inputFile.name
                )
                Log.e("FileEncrypter", "file to encrypt : ${file.absolutePath}")

                val fileOutputStream: OutputStream =
                    BufferedOutputStream(FileOutputStream(file))
                // Closing this cipher stream completes the encrypted file, so it is closed before
                // the row is recorded.
                val outputStream: OutputStream = encryptor.crypto.getCipherOutputStream(
                    fileOutputStream,
                    Entity.create("entity_id")
                )
                val bytes = ByteArray(1024)
                var len: Int
                val fileInputStream = BufferedInputStream(FileInputStream(inputFile))
                while (fileInputStream.read(bytes).also { len = it } != -1) {
                    outputStream.write(bytes, 0, len)
                }
                outputStream.close()
                fileInputStream.close()
                // A failure to start the scan is only logged and does not prevent the row from
                // being inserted.
                try {
                    val context = encryptor.context
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(inputFile.absolutePath), null, MediaScanListener(encryptor, context)
                    )
                } catch (e: Exception) {
                    Log.e("FileEncrypter", "delete error : ${e.message}")
                }
                // Runs on the IO coroutine thread, so the Room insert stays off the main thread.
                // If the vault database is null, no row is written.
                onEncrypted(file)
            } catch (e: Exception) {
                Log.e("FileEncrypter", "${e.message}")
                onEncrypted(null)
            }
        }
    }

    // Restores an item to its original location, from the plain copy if present, else by decrypting it
    fun removeFromVault(media: VaultMedia) {
        // All failures are only logged, and the shown code leaves the database row untouched in
        // every branch.
        try {
            val parentFile = File(media.originalPath).parentFile
            // Recreates the original folder if it was removed while the item was in the vault.
            if (parentFile != null && !parentFile.exists()) {
                File(media.originalPath).parentFile?.mkdirs()
            }
            if (File(media.previewPath).exists()) {
                // This only logs. The FileOutputStream below truncates and overwrites any existing
                // file.
                if (File(media.originalPath).exists()) {
                    Log.e("removeFromVault", "original path already exists")
                }
                Log.e("removeFromVault", "original path " + media.originalPath + ":")
                val uri = Uri.fromFile(File(media.previewPath))
                val file = File(media.originalPath)
                val inputStream: InputStream? = contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val outputStream = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val length: Int = inputStream.read(buffer)
                        if (length == -1) {
                            inputStream.close()
                            outputStream.close()
                            break
                        }
                        outputStream.write(buffer, 0, length)
                        outputStream.flush()
                    }
                }
                // The preview is deleted after the copy even if the input stream was null.
                File(media.previewPath).delete()
                // Scanning both paths lets the media index add the restored file and drop the
                // deleted preview.
                MediaScannerConnection.scanFile(
                    application, arrayOf(media.originalPath, media.previewPath), null
                ) { _, _ -> }
            } else {
                // With no preview left, the encrypted copy is decrypted back to the original path.
                if (encryptor == null) {
                    encryptor = FileEncrypter(this)
                }
                val file = encryptor?.decryptFile(
                    File(media.encryptedPath), File(media.originalPath), true
                )
                Log.e("VaultActivity", "dec file : ${file?.absolutePath}")
                // A null result means decryption produced no file, so the preview path is left as
                // it is.
                if (file != null) {
                    File(media.previewPath).delete()
                    MediaScannerConnection.scanFile(
                        application, arrayOf(media.originalPath, media.previewPath), null
                    ) { _, _ -> }
                }
            }
        } catch (e: Exception) {
            Log.e("VaultActivity", "${e.message}")
        }
    }

    /**
     * In selection mode, back leaves selection and clears it instead of closing the vault.
     */
    override fun onBackPressed() {
        if (binding.selectedLayout.visibility == View.VISIBLE) {
            binding.selectedLayout.visibility = View.GONE
            binding.regularLayout.visibility = View.VISIBLE
            photoVaultAdapter.clearSelection()
            binding.addVault.visibility = View.VISIBLE
        } else {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logEvent(this@VaultActivity, "vault_activity")
        binding = VaultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra opens the photo vault.
        vaultType = intent.getStringExtra("vault") ?: "photo"
        adminComponent = ComponentName(this, DeviceAdmin::class.java)
        // vaultType is non-null after the line above, so the !! holds.
        photoVaultAdapter = vaultType?.let {
            VaultAdapter(
                ArrayList(),
                this@VaultActivity,
                it,
                this,
                VaultMediaClickHandler(this@VaultActivity)
            )
        }!!
        adapter = photoVaultAdapter
        binding.rvMedia.adapter = photoVaultAdapter
        val layoutManager = GridLayoutManager(this@VaultActivity, 3)
        binding.rvMedia.layoutManager = layoutManager
        // Each database is built only when the shared holder has none, and both builds lock on
        // AppDatabase::class.
        if (DatabaseProvider.appDatabase == null) {
            synchronized(AppDatabase::class) {
                DatabaseProvider.appDatabase = Room.databaseBuilder(
                    applicationContext, AppDatabase::class.java, "applock-db"
                ).build()
            }
        }
        val db: AppDatabase = DatabaseProvider.appDatabase!!
        if (DatabaseProvider.vaultDatabase == null) {
            synchronized(AppDatabase::class) {
                // The vault database file sits at an absolute path on external storage, not in the
                // app's default database directory.
                DatabaseProvider.vaultDatabase = Room.databaseBuilder(
                    applicationContext,
                    AppDatabaseVault::class.java,
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + ".conceal/applock-db"
                ).build()
            }
        }
        val dbPrivate: AppDatabaseVault = DatabaseProvider.vaultDatabase!!
        // HomeRepository serves as the ViewModelProvider factory that receives both databases.
        val viewModelFactory = HomeRepository(
            db, dbPrivate
        )
        viewModel = ViewModelProvider(
            this@VaultActivity, viewModelFactory
        ).get(VideoViewModel::class.java)
        // The vault type decides the title, which list is loaded and which observer receives it.
        if (vaultType == "photo") {
            binding.tvTitle.text = getString(R.string.photos)
            viewModel.loadPhotos()
            viewModel.photos?.observe(this, MediaListObserver(this@VaultActivity, 3))
        } else {
            binding.tvTitle.text = getString(R.string.videos)
            viewModel.loadVideos()
            viewModel.videos?.observe(
                this@VaultActivity, VaultObserver(this@VaultActivity, 1)
            )
        }
        binding.addVault.setOnClickListener(ClickDispatcher(this@VaultActivity, 3))
        binding.rvMedia.addOnScrollListener(VaultScrollListener(this@VaultActivity))
        // Seeds the LiveData with the adapter's current count before observing, so the observer
        // gets a value as soon as it becomes active.
        photoVaultAdapter.selectedLiveData.value = photoVaultAdapter.selectedCount
        photoVaultAdapter.selectedLiveData.observe(
            this@VaultActivity, VaultObserver(this@VaultActivity, 0)
        )
        binding.ivBack.setOnClickListener(
            ClickDispatcher2(
                this@VaultActivity, 6
            )
        )
        binding.ivSelectAll.setOnClickListener(
            ViewClickDispatcher(
                this@VaultActivity, 8
            )
        )
        binding.ivClose.setOnClickListener(
            ActivityClickListener(
                this@VaultActivity, 8
            )
        )
        binding.ivRemoveFromVault.setOnClickListener(
            ActivityClickListener2(
                this@VaultActivity, 7
            )
        )
        binding.ivShare.setOnClickListener(
            ClickHandler(
                this@VaultActivity, 7
            )
        )
        binding.ivDelete.setOnClickListener(
            ViewClickListener(
                this@VaultActivity, 5
            )
        )
    }

    /**
     * Dismisses a dialog that is still showing and resets the shared vault flag and selection
     * lists, so picks don't carry over to another vault screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (processingDialog != null) {
            if (processingDialog!!.isShowing) processingDialog!!.dismiss()
        }
        Utils.isVaultLoaded = false
        SelectionHolder.images = null
        SelectionHolder.videos = null
        vaultHelper?.release()
    }

    /**
     * Drops the shared vault media list on every resume. If the "can_show_intruder" preference is
     * set, the vault closes as soon as it resumes.
     */
    override fun onResume() {
        super.onResume()
        Utils.vaultMediaList?.clear()
        Utils.vaultMediaList = null
        if (PrefsUtil.getBoolean(
                this@VaultActivity, "can_show_intruder"
            )
        ) finish()
    }

    /**
     * Registers an app-ops watcher on "android:get_usage_stats" once per activity, with an empty
     * callback. It then sets LockService.isSettingsOpened and opens the system screen for enabling
     * this app's DeviceAdmin, with an explanation string.
     */
    override fun onActionRequested() {
        if (opChangedListener == null) {
            opChangedListener = object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String, packageName: String) {

                }
            }
            try {
                val appOps: AppOpsManager? =
                    getSystemService(APP_OPS_SERVICE) as AppOpsManager?
                if (appOps != null && opChangedListener != null) {
                    appOps.startWatchingMode(
                        "android:get_usage_stats", packageName, opChangedListener!!
                    )
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        LockService.isSettingsOpened = true
        val intent = Intent("android.app.action.ADD_DEVICE_ADMIN").apply {
            putExtra("android.app.extra.DEVICE_ADMIN", adminComponent)
            putExtra(
                "android.app.extra.ADD_EXPLANATION",
                this@VaultActivity.getString(R.string.device_uninstall_admin_title)
            )
        }
        startActivityForResult(intent, adminRequestCode)
    }


    /**
     * restoreMedia lets callers holding the activity restore an item through removeFromVault.
     */
    companion object {
        const val DEFAULT_VALUE: Int = 0
        fun restoreMedia(activity: VaultActivity, media: VaultMedia) = activity.removeFromVault(media)

    }

    /**
     * onActivityResult accepts only these two request codes for picker results.
     */
    val pickImageRequestCode = 101
    val pickVideoRequestCode = 102
}
