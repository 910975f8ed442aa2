/*
 * Holds one folder's id, name, changeable path and growable list of image items.
 */
package app.video.loader

data class ImageFolder(
    val folderId: String,
    val folderName: String,
    var folderPath: String,
    var imageList: ArrayList<ImageItem>
)
