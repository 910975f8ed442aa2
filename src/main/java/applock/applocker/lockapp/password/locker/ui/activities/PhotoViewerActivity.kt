package applock.applocker.lockapp.password.locker.ui.activities

import android.app.Dialog
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.SystemClock
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ClickDispatcher
import app.lock.listeners.PhotoDeleteVaultCoroutine
import app.locker.utils.FileEncryptor
import app.locker.utils.RefreshListener
import app.locker.utils.Utils
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import app.ui.home.ImageSlideFragment
import app.ui.home.VaultVideoFragment
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import database.AppDatabaseHolder
import databinding.VaultAnimationBinding
import databinding.PhotoViewerBinding
import dialogs.DeleteDialogBinding
import kotlinx.coroutines.launch
import java.io.File

/** Pages through the hidden photos or videos; each can be rotated, shared, moved out or deleted. */
class PhotoViewerActivity : AppCompatActivity() {
    lateinit var binding: PhotoViewerBinding
    @JvmField
    var mediaList = ArrayList<VaultMedia>()
    @JvmField
    var mediaType: String? = "photo"
    @JvmField
    var adapter: MediaPagerAdapter? = null
    val pagerAdapter get() = adapter
    @JvmField
    var refreshListener: RefreshListener? = null
    private var progressDialog: Dialog? = null
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaType = intent.getStringExtra("type")
        Utils.vaultMediaList?.let { mediaList = ArrayList(it) }
        adapter = MediaPagerAdapter(this, mediaList)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateTotal()
        })
        binding.viewPager.setCurrentItem(intent.getIntExtra("pos", 0), false)
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 0))
        binding.ivShare.setOnClickListener(ClickDispatcher2(this, 5))
        binding.ivMoveOut.setOnClickListener(ClickDispatcher3(this, 3))
        binding.ivRotate.setOnClickListener(ActivityClickListener(this, 6))
        binding.ivDelete.setOnClickListener {
            if (isClickAllowed()) {
                val dialogBinding = DeleteDialogBinding.inflate(layoutInflater)
                val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
                dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
                dialogBinding.btnDelete.setOnClickListener {
                    dialog.dismiss()
                    showProgress(getString(R.string.removing))
                    lifecycleScope.launch { PhotoDeleteVaultCoroutine(this@PhotoViewerActivity).invokeSuspend() }
                        .invokeOnCompletion { scheduleHide() }
                }
                dialog.show()
            }
        }
    }

    fun isClickAllowed(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return false
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    fun showProgress(title: String) {
        val progressBinding = VaultAnimationBinding.inflate(layoutInflater)
        progressBinding.tvTitle.text = title
        progressBinding.tvProgress.text = getString(R.string.processing)
        progressDialog = Dialog(this, R.style.Theme_AppLock).apply {
            setCancelable(false)
            setContentView(progressBinding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (!isFinishing) show()
        }
    }

    fun updateTotal() {
        binding.tvTotal.text = "${binding.viewPager.currentItem + 1}/${mediaList.size}"
    }

    /** Closes the progress; leaves when no page is left. */
    fun scheduleHide() {
        runOnUiThread {
            progressDialog?.dismiss()
            if (mediaList.isEmpty()) finish()
        }
    }

    /** Puts the file back at its original path and forgets it. */
    suspend fun removeFromVault(media: VaultMedia?) {
        val item = media ?: return
        val original = File(item.originalPath)
        original.parentFile?.mkdirs()
        if (File(item.previewPath).exists()) File(item.previewPath).copyTo(original, true)
        else FileEncryptor(this).decryptFile(File(item.encryptedPath), original, false)
        deleteUploadMedia(item)
        MediaScannerConnection.scanFile(application, arrayOf(item.originalPath), null, null)
    }

    /** Removes the vault copies of the item and its row. */
    suspend fun deleteUploadMedia(media: VaultMedia) {
        File(media.previewPath).delete()
        File(media.encryptedPath).delete()
        AppDatabaseHolder.getVaultDatabase(this).vaultMediaDao().delete(media)
    }

    suspend fun deleteVaultFromEverywhere(media: VaultMedia?) {
        deleteUploadMedia(media ?: mediaList[binding.viewPager.currentItem])
    }

    class MediaPagerAdapter(private val activity: PhotoViewerActivity, @JvmField val vaultList: ArrayList<VaultMedia>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = vaultList.size

        override fun getItemId(position: Int): Long = vaultList[position].id

        override fun containsItem(itemId: Long): Boolean = vaultList.any { it.id == itemId }

        override fun createFragment(position: Int): Fragment {
            val page = if (activity.mediaType == "photo") ImageSlideFragment() else VaultVideoFragment()
            page.arguments = Bundle().apply {
                putSerializable("data", vaultList[position])
                putInt("total", vaultList.size)
                putInt("current", position)
            }
            return page
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
