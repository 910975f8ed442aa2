package com.media.gallery.ui

import android.content.Context
import android.net.Uri
import android.database.Cursor
import storage.StorageUtils

/** Formats a video length in milliseconds as m:ss or h:mm:ss. */
object DurationFormatter {
    fun formatVideoDuration(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}

/** Column value by name. */
fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getString(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""

/** The vault's own folder, left out of the picker. */
fun Context.getVaultPath(internal: Boolean): String? = StorageUtils.getHiddenFolderPath(this, internal)

/** A loaded video, under the field names of the loader. */
fun VideoItem(
    contentUri: Uri, id: Long, displayName: String, title: String, duration: Long, formattedDuration: String,
    size: Long, dateModified: Long, dateAdded: Long, folderId: String, folderName: String
) = app.video.loader.VideoItem(contentUri, id, displayName, title, duration, formattedDuration, size, dateModified, dateAdded, folderId, folderName)
