package app.media.adapter

import android.view.View
import android.widget.Toast
import app.video.loader.ImageItem
import app.video.loader.VideoItem
import java.io.File

/** Opens a folder of the picker. */
class FolderClickListener(private val adapter: FolderAdapter, private val item: Any, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) = adapter.listener(item, position)
}

/** Ticks an image, when its file is still there. */
class ImageClickListener(
    private val item: ImageItem,
    private val adapter: ImageAdapter,
    private val holder: ImageAdapter.ImageViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (File(item.path).exists()) adapter.itemListener.onItemClick(holder.itemView, position, item)
        else Toast.makeText(adapter.context, "Image does not exist", Toast.LENGTH_LONG).show()
    }
}

/** Starts a drag selection at an image. */
class ImageLongClickListener(
    private val adapter: ImageAdapter,
    private val item: ImageItem,
    private val holder: ImageAdapter.ImageViewHolder,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?) = adapter.itemListener.onItemLongClick(holder.itemView, position)
}

/** Starts a drag selection at a video. */
class VideoLongClickListener(
    private val adapter: VideoAdapter,
    private val item: VideoItem,
    private val holder: VideoAdapter.VideoViewHolder,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?) = adapter.itemListener.onItemLongClick(holder.itemView, position)
}

/** Unticks an image from the strip of ticked images. */
class SelectedClickListener(private val adapter: SelectedAdapter, private val item: ImageItem, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) = adapter.listener(item, position)
}
