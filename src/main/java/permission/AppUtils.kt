@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package permission

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import applock.applocker.lockapp.password.locker.R
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.ContextScope
import app.locker.utils.PrefsUtil

class AppUtils() {

    constructor(tag: String) : this()

    fun canLog(level: Int): Boolean {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun debug(message: String) {
        if (canLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun error(message: String) {
        if (canLog(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, null)
        }
    }

    fun verbose(message: String) {
        if (canLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun warn(message: String) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, null)
        }
    }

    fun warn(message: String, e: Throwable?) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e)
        }
    }

    companion object {
        var cachedConfig: AutoStartHelper? = null
        var initialized = false

        val lottieAttrs = intArrayOf(
            R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName,
            R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes,
            R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_scale,
            R.attr.lottie_speed, R.attr.lottie_url
        )

        val logger = AppUtils("FirebaseCrashlytics")

        val instance = AppUtils()

        var languageCodes = arrayOf(
            "en", "ar", "bn", "zh", "fr", "de", "hi", "in", "it", "ms", "nl", "ru", "ko", "es",
            "tr", "uk", "pt", "th", "ja", "vi"
        )
        val supportedLanguages get() = languageCodes

        /** Builds a scope on [context], adding a [Job] when the context has none. */
        @JvmStatic
        fun createCoroutineScope(context: CoroutineContext): CoroutineScope {
            val scopeContext = if (context[Job] == null) context + Job() else context
            return ContextScope(scopeContext)
        }

        fun srgbToLinear(value: Float): Float {
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        fun linearToSrgb(value: Float): Float {
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        fun isXiaomi(): Boolean {
            return "xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT)
        }

        @SuppressLint("ObsoleteSdkInt")
        fun canDrawOverlays(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        val manager =
                            context.getSystemService(AppOpsManager::class.java)
                        if (manager != null) {
                            return manager.checkOpNoThrow(
                                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                android.os.Process.myUid(), context.packageName
                            ) == AppOpsManager.MODE_ALLOWED
                        }
                        return false
                    }
                    return Settings.canDrawOverlays(context)
                }
                return true
            } else {
                return true
            }
        }

        fun hasUsageStatsPermission(context: Context): Boolean {
            var granted = false
            try {
                val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                val appOpsManager =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName
                )
                granted = mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return granted
        }

        fun failureOf(exception: Throwable): Any {
            return kotlin.createFailure(exception)
        }

        /** Blends two ARGB colors in linear color space. */
        fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            if (startColor == endColor) {
                return startColor
            }
            val startA = (startColor shr 24 and 0xff) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            val a = ((endColor shr 24 and 0xff) / 255.0f - startA) * fraction + startA
            val r = (endR - startR) * fraction + startR
            val g = (endG - startG) * fraction + startG
            val b = (endB - startB) * fraction + startB
            val red = linearToSrgb(r) * 255.0f
            val green = linearToSrgb(g) * 255.0f
            val blue = linearToSrgb(b) * 255.0f
            val alphaBits = Math.round(a * 255.0f) shl 24
            val colorBits = (Math.round(red) shl 16) or alphaBits or (Math.round(green) shl 8)
            return Math.round(blue) or colorBits
        }

        fun mainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }

        fun handleCoroutineError(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(error)
                    error = wrapped
                }
                handleCoroutineExceptionImpl(context, error)
                return
            }
            handleCoroutineExceptionImpl(context, error)
        }

        /** Usage access, overlay and (where the OEM has it) autostart: everything locking needs. */
        fun hasRequiredPermissions(context: Context) = isAutostartAllowed(context)

        /** MIUI also needs "start in background" for the lock screen to open. */
        fun needsBackgroundStartPermission() = isXiaomi()

        fun isAutostartAllowed(
            context: Context,
        ): Boolean {

            return hasUsageStatsPermission(context = context) && canDrawOverlays(context) && if (AutoStartHelper().isAutoStartAvailable(
                    context
                )
            ) PrefsUtil.getBoolean(
                context,
                "is_autostart_enabled"
            ) else true
        }

        fun throwIfFailure(value: Any?) {
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        /** Maps a zero-based index to a value from 1 to 6, falling back to 1. */
        fun valueForIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }
    }
}
