package com.media.gallery.ui.activities

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import app.video.loader.ImageItem
import app.video.loader.VideoItem
import databinding.DialogRecommendedBinding
import gallerybinding.MediaBinding
import slide.SlidePage
import ui.slide.ScreenSlidePageFragment

/** Full-screen preview of the picker's items (companion [items], extras "type" and "pos"): tick, share, delete. */
class MediaActivity : AppCompatActivity() {
    lateinit var binding: MediaBinding
    @JvmField
    var mediaType: String? = "photo"
    @JvmField
    var listModel = MediaList(ArrayList(), ArrayList())
    val mediaList get() = listModel
    var adapter: PreviewAdapter? = null
    var selectedCount = 0
    lateinit var vaultAnimationBinding: DialogRecommendedBinding
    @JvmField
    var processingDialog: Dialog? = null
    private var lastClickTime = 0L

    class MediaList(@JvmField val photoItem: ArrayList<ImageItem>, @JvmField val videoItem: ArrayList<VideoItem>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaType = intent.getStringExtra("type")
        items?.let { listModel = it }
        adapter = PreviewAdapter(this)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(intent.getIntExtra("pos", 0), false)
        binding.ivBack.setOnClickListener(ClickDispatcher2(this, -1))
        binding.checkIcon.setOnClickListener(ClickDispatcher3(this, -1))
        binding.ivShare.setOnClickListener(ActivityClickListener(this, 14))
        binding.ivDelete.setOnClickListener(ActivityClickListener2(this, 14))
    }

    private fun isClickAllowed(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return false
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    fun canShare() = isClickAllowed()

    fun isDeleteAllowed() = isClickAllowed()

    class PreviewAdapter(private val activity: MediaActivity) : FragmentStateAdapter(activity) {
        private val photos get() = activity.mediaType == "photo"

        override fun getItemCount() =
            if (photos) activity.listModel.photoItem.size else activity.listModel.videoItem.size

        override fun createFragment(position: Int): Fragment {
            val page = if (photos) SlidePage() else ScreenSlidePageFragment()
            page.arguments = Bundle().apply {
                putParcelable("data", if (photos) activity.listModel.photoItem[position] else activity.listModel.videoItem[position])
            }
            return page
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
        var items: MediaList? = null
    }
}
