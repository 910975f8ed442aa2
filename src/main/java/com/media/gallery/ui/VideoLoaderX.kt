/*
 * Queries MediaStore for videos on a background IO coroutine, drops rows that belong to the vault,
 * and turns each remaining row into a VideoItem. When a folder listener is given, the same pass
 * also groups the items into VideoFolder objects keyed by bucket ID. Results and errors are
 * delivered through optional callbacks on the main dispatcher, with videos delivered before
 * folders. Every load runs as a child of the shared job, so cancelling that job stops any load in
 * progress.
 */
package com.media.gallery.ui

import android.content.Context
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.video.loader.VideoFolder
import app.video.loader.VideoItem

class VideoLoaderX(private var context: Context) {

    // Define the columns you want to pull from MediaStore
    private val projection by lazy {
        // The loop reads each of these columns by name, so this list and those reads must stay in
        // step.
        arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA, // Full path
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.BUCKET_ID, // Folder ID
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME // Folder Name
        )
    }

    // Passed to the query as its sort order
    private var sortOrder: String? = null
    /**
     * This is the parent of every coroutine that getAllVideos launches. Once it is cancelled,
     * later launches start already cancelled, and because it is a val this loader cannot load
     * again.
     */
    val job = Job()

    /**
     * Each call runs a fresh query and builds new lists, so repeated calls share no results. Any
     * listener may be null, and that result is then not delivered.
     */
    fun getAllVideos(
        folderListener: ((data: ArrayList<VideoFolder>) -> Unit)?,
        videoListener: ((data: ArrayList<VideoItem>) -> Unit)?,
        onError: ((msg: String) -> Unit)?
    ) {
        CoroutineScope(Dispatchers.IO + job).launch {
            try {
                val videoList = arrayListOf<VideoItem>()
                val folderList = arrayListOf<VideoFolder>()
                // Android 10 (Q) and later reach the external volume through getContentUri, while
                // earlier versions use the fixed external content URI.
                val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // For Android 10+, use getContentUri to handle volume correctly
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    // For older Android versions
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                // No selection is passed, so every video row is returned, and a null sortOrder
                // leaves the order to the provider. A null cursor is treated as no rows by the
                // safe call below.
                val videoCursor = context.contentResolver.query(
                    collection,
                    projection,
                    null,
                    null,
                    sortOrder
                )
                // This is read once before the loop, so every row's path is compared against the
                // same value.
                val vaultPath = context.getVaultPath(internal = true)
                videoCursor?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val idCol = cursor.getLong(MediaStore.Video.Media._ID)
                        val displayNameCol = cursor.getString(MediaStore.Video.Media.DISPLAY_NAME)
                        val titleCol = cursor.getString(MediaStore.Video.Media.TITLE)
                        val dataCol = cursor.getString(MediaStore.Video.Media.DATA)
                        val durationCol = cursor.getLong(MediaStore.Video.Media.DURATION)
                        val sizeCol = cursor.getLong(MediaStore.Video.Media.SIZE)
                        val dateModCol = cursor.getLong(MediaStore.Video.Media.DATE_MODIFIED)
                        val dateAddedCol = cursor.getLong(MediaStore.Video.Media.DATE_ADDED)
                        val bucketIdCol = cursor.getString(MediaStore.Video.Media.BUCKET_ID)
                        var folderNameCol =
                            cursor.getString(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        // An empty bucket name is replaced by "Internal Storage" so the item and
                        // its folder still get a label.
                        if (folderNameCol.isEmpty()) {
                            // Fallback if bucket name is missing
                            folderNameCol = "Internal Storage"
                        }

                        // --- Filtering Logic ---
                        if (displayNameCol.contains("/app_vault/") ||
                            folderNameCol == "app_vault"
                        ) {
                            // A row is skipped when its display name contains "/app_vault/" or its
                            // bucket is named exactly "app_vault". Skipped rows reach neither
                            // list.
                            continue
                        }
                        // When no vault path is known, only the name checks above apply.
                        if (vaultPath != null) {
                            if (dataCol.contains(vaultPath)) {
                                continue
                            }
                        }
                        // The video's ID is appended to the external content URI, so ID 42 gives a
                        // URI ending in /42.
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            idCol
                        )

                        // A zero duration gives an empty string instead of a formatted value.
                        val formattedDuration = if (durationCol != 0L) {
                            DurationFormatter.formatVideoDuration(durationCol)
                        } else {
                            ""
                        }
                        val videoItem = VideoItem(
                            contentUri = contentUri,
                            id = idCol,
                            displayName = displayNameCol,
                            title = titleCol,
                            duration = durationCol,
                            formattedDuration = formattedDuration,
                            size = sizeCol,
                            dateModified = dateModCol,
                            dateAdded = dateAddedCol,
                            folderId = bucketIdCol,
                            folderName = folderNameCol,
                        )
                        videoItem.path = dataCol
                        videoList.add(videoItem)

                        // --- Folder Grouping Logic ---
                        if (folderListener != null) {
                            // This is a linear search over the folders found so far. The first
                            // video seen in a bucket creates that folder and supplies its own DATA
                            // path to it.
                            val existingFolder = folderList.firstOrNull { it.folderId == bucketIdCol }

                            if (existingFolder != null) {
                                // If folder exists, just add the video
                                existingFolder.videoList.add(videoItem)
                            } else {
                                // If new, create folder and add it to the list
                                val currentVideoList = arrayListOf<VideoItem>().apply { add(videoItem) }
                                folderList.add(
                                    VideoFolder(bucketIdCol, folderNameCol, dataCol, currentVideoList)
                                )
                            }
                        }
                    }
                }
                // Both callbacks run on the main thread. When no folder listener was given,
                // folderList stays empty.
                withContext(Dispatchers.Main) {
                    // Ensure final list update happens on Main thread if it's used for UI
                    videoListener?.invoke(videoList)
                    folderListener?.invoke(folderList)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // A null exception message is passed on as an empty string.
                    onError?.invoke(e.message ?: "")
                }
            }
        }
    }
}
