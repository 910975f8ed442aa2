package com.media.gallery.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.lock.listeners.ActivityClickListener2
import app.media.adapter.FolderAdapter
import app.media.adapter.ImageAdapter
import app.media.adapter.SelectedAdapter
import app.media.adapter.VideoAdapter
import app.media.adapter.VideoSelectionAdapter
import app.media.ui.IgnorePhotoItemAction
import app.media.ui.PhotoAdapterItemListener
import app.media.ui.SelectionListener
import app.media.ui.PhotoDeselectHandler
import app.ui.clicks.ClickHandler
import app.ui.clicks.ViewClickListener
import app.video.loader.ImageFolder
import app.video.loader.ImageItem
import app.video.loader.ImageLoaderX
import app.video.loader.VideoFolder
import app.video.loader.VideoItem
import app.video.loader.getAllImagesJob
import applock.applocker.lockapp.password.locker.R
import com.media.gallery.ui.VideoLoaderX
import dragselect.DragSelectionController
import gallerybinding.GalleryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's picker: folders of the shared-storage images (or videos, extra "type") from MediaStore,
 * then a folder's items to tick; "import" hands the ticked ones back in gallery.SelectionHolder.
 */
open class GalleryActivity : AppCompatActivity(), VideoAdapter.VideoItemListener {
    lateinit var binding: GalleryBinding
    @JvmField
    var mediaType: String = "photo"
    @JvmField
    var isSelectMode = false
    lateinit var photoAdapter: ImageAdapter
    lateinit var videoAdapter: VideoAdapter
    lateinit var photoVideoSelectionAdapter: SelectedAdapter
    lateinit var videoVideoSelectionAdapter: VideoSelectionAdapter
    lateinit var mDragSelectTouchListener: DragSelectionController
    var photoList: ArrayList<ImageItem>? = null
    var videoList: ArrayList<VideoItem>? = null
    var photoSelection: ArrayList<ImageItem>? = null
    var videoSelection: ArrayList<VideoItem>? = null
    private var folderAdapter: FolderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaType = intent.getStringExtra("type") ?: "photo"
        val video = mediaType == "video"
        binding.tvTitle.text = getString(if (video) R.string.all_videos else R.string.all_photos)
        photoAdapter = ImageAdapter(ArrayList(), this, PhotoAdapterItemListener(this), IgnorePhotoItemAction)
        videoAdapter = VideoAdapter(ArrayList(), this, this) { _, _ -> }
        photoVideoSelectionAdapter = SelectedAdapter(ArrayList(), this, PhotoDeselectHandler(this))
        videoVideoSelectionAdapter = VideoSelectionAdapter(ArrayList(), this) { item, _ ->
            onItemClick(binding.rvMedia, videoAdapter.items.indexOf(item), item)
        }
        mDragSelectTouchListener = DragSelectionController(SelectionListener(this))
        binding.rvMedia.layoutManager = GridLayoutManager(this, 3)
        binding.rvMedia.addOnItemTouchListener(mDragSelectTouchListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = if (video) videoVideoSelectionAdapter else photoVideoSelectionAdapter
        binding.ivBack.setOnClickListener(ClickHandler(this, 13))
        binding.checkBox.setOnClickListener(ActivityClickListener2(this, 13))
        binding.importButton.setOnClickListener(ViewClickListener(this, 14))
        if (video) {
            VideoLoaderX(this).getAllVideos({ showFolders(it, VideoFolder("", "", videoList!!.firstOrNull()?.path ?: "", videoList!!)) },
                { videoList = it }, null)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                ImageLoaderX(this@GalleryActivity).getAllImagesJob({
                    showFolders(it, ImageFolder("", "", photoList!!.firstOrNull()?.path ?: "", photoList!!))
                }, { photoList = it }, null)
            }
        }
    }

    /** Lists the folders behind one "all" entry. */
    private fun showFolders(folders: ArrayList<out Any>, all: Any) {
        val items = ArrayList<Any>(folders)
        items.add(0, all)
        val count = if (mediaType == "video") videoList!!.size else photoList!!.size
        folderAdapter = FolderAdapter(items, count, this) { folder, _ -> openFolder(folder) }
        binding.rvMedia.adapter = folderAdapter
    }

    /** Shows the items of a folder to pick from. */
    fun openFolder(folder: Any) {
        if (folder is VideoFolder) {
            videoSelection = folder.videoList
            videoAdapter.replaceItems(ArrayList(folder.videoList))
            binding.rvMedia.adapter = videoAdapter
        } else if (folder is ImageFolder) {
            photoSelection = folder.imageList
            photoAdapter.replaceItems(ArrayList(folder.imageList))
            binding.rvMedia.adapter = photoAdapter
        }
    }

    fun exitSelectMode() {
        isSelectMode = false
        binding.rvMedia.adapter?.notifyDataSetChanged()
    }

    fun exitGallery() {
        if (folderAdapter != null && binding.rvMedia.adapter != folderAdapter) binding.rvMedia.adapter = folderAdapter
        else finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = exitGallery()

    /** Ticks or unticks a video. */
    override fun onItemClick(view: View, position: Int, item: VideoItem) {
        val key = item.videoId.toInt()
        if (videoAdapter.selectedItems.containsKey(key)) {
            videoAdapter.selectedItems.remove(key)
            videoAdapter.filteredItems.remove(item)
            videoVideoSelectionAdapter.items.remove(item)
        } else {
            videoAdapter.selectedItems[key] = position
            videoAdapter.filteredItems.add(item)
            videoVideoSelectionAdapter.items.add(item)
        }
        videoAdapter.notifyDataSetChanged()
        videoVideoSelectionAdapter.notifyDataSetChanged()
        val count = videoAdapter.getSelectedCount()
        binding.importButton.text = "${getString(R.string.import_)} ($count)"
        binding.importButton.background =
            ContextCompat.getDrawable(this, if (count == 0) R.drawable.rounded_bg_item_light else R.drawable.rounded_bg_item_blue)
        binding.importButton.setTextColor(if (count == 0) ContextCompat.getColor(this, R.color.text_dark_color) else Color.WHITE)
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        isSelectMode = true
        mDragSelectTouchListener.startDragSelection(position)
        return true
    }
}
