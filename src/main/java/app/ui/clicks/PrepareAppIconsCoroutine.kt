/*
 * Caches a 100×100 PNG of each installed app's application icon in the private app_icon directory.
 * The invoke override runs the App extension prepareAppIcons. That extension fetches the installed
 * list, sorts it with AppNameComparator, draws each missing icon onto a bitmap and passes it to
 * saveInStorage. Per-app errors are logged and the loop moves on; an error outside the loop ends
 * the pass.
 */
package app.ui.clicks

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import applock.applocker.lockapp.password.locker.App
import app.locker.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// App start-up's task: caches each installed app's icon as a PNG in the app_icon directory
class PrepareAppIconsCoroutine(private val app: App, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = app.prepareAppIcons()
}

private suspend fun App.prepareAppIcons() {
    try {

        val installedApps = Utils.instance.getInstalledApps(this)

        val appList = installedApps.sortedWith(
            AppNameComparator()
        )

        // Cache each app's icon as a PNG in the app_icon directory
        for (app in appList) {
            if (app.name == "recommendedApp" || app.name == "generalApp") {
                continue
            }
            // The directory is looked up on every iteration, and files are named by package name,
            // so each package has one icon file.
            val dir = getDir("app_icon", Context.MODE_PRIVATE)
            val iconPath = "${dir?.absolutePath}${File.separator}${app.packageName}.png"
            val iconFile = File(iconPath)
            // An existing file is never rewritten, so a changed icon stays cached until its file
            // is removed.
            if (!iconFile.exists()) {

                try {
                    app.drawable = packageManager?.getApplicationIcon(app.packageName)
                    val drawable = app.drawable
                    var bitmap: Bitmap? = null
                    if (drawable != null) {
                        // The drawable is stretched to fill the whole 100×100 canvas, whatever its
                        // intrinsic size.
                        bitmap =
                            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                    }
                    saveInStorage(iconFile, bitmap)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("TAG", "NameNotFoundException : " + e.message)
                } catch (e: Exception) {
                    Log.e("TAG", "icon fetching error : " + e.message)
                }
            }
        }
    } catch (e: Exception) {
        Log.e(logTag, "prepareData error: " + e.message)
    }
}

private fun saveInStorage(file: File, bitmap: Bitmap?) {
    val imagePath = file.absolutePath
    val filePath = File(imagePath)
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(filePath)
        // PNG is lossless, so Android ignores the quality value 70.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 70, fos)
        fos.close()
    } catch (e: IOException) {
        if (e.message != null) {
            Log.e("app", e.message!!)
        }
        try {
            fos?.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }
}
