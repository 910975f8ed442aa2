/*
 * Holds one folder's id, name, changeable path and growable list of video items.
 */
package app.video.loader

data class VideoFolder(
    val folderId: String,
    val folderName: String,
    var folderPath: String,
    var videoList: ArrayList<VideoItem>
)
