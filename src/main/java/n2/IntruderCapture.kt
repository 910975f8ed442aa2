package n2

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import android.view.Display
import android.view.Surface
import app.locker.utils.PrefsUtil
import applock.applocker.lockapp.password.locker.data.model.Intruder
import database.AppDatabaseHolder
import helpers.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** Intruder selfie: one front-camera JPEG, stored in the app's storage and recorded as an Intruder row. */
@Suppress("DEPRECATION")
class IntruderCapture {
    fun capture(context: Context, packageName: String?, display: Display) {
        val info = Camera.CameraInfo()
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: return
        try {
            val camera = Camera.open(cameraId)
            val degrees = when (display.rotation) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }
            camera.parameters = camera.parameters.apply { setRotation((info.orientation - degrees + 360) % 360) }
            camera.setPreviewTexture(SurfaceTexture(0))
            camera.startPreview()
            camera.takePicture(null, null) { data, cam ->
                cam.release()
                val file = File(context.getDir("intruder", Context.MODE_PRIVATE), "intruder_${System.currentTimeMillis()}.jpg")
                file.writeBytes(data)
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabaseHolder.getAppDatabase(context).intruderDao()
                        .insert(Intruder(filePath = file.absolutePath, packageName = packageName ?: context.packageName))
                    AppConfig.intruderCount++
                    PrefsUtil.putBoolean(context, "is_new_intruder_watched", true)
                    PrefsUtil.putBoolean(context, "can_show_intruder", true)
                }
            }
        } catch (e: Exception) {
            Log.e("IntruderCapture", "capture error : ${e.message}")
        }
    }
}
