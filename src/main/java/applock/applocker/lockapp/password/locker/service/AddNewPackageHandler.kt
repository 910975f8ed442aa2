/*
 * Handles a newly installed package as a suspend action. It reads the app's name and icon, and if
 * the package is not yet in the app database, it stores the app unlocked, writes a 100x100 PNG of
 * its icon into private storage, and clears the matching select-all preference. Unless
 * is_new_app_lock_enabled is set, it then switches to the main thread and, when
 * hasRequiredPermissions passes and neither isFullScreenAdShowing nor isUnlockingOrActive is set,
 * shows a bottom overlay asking whether to lock the app. The overlay's window manager and binding
 * are kept on the service, so a later call refreshes the existing dialog instead of adding a
 * second one.
 */
package applock.applocker.lockapp.password.locker.service

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager


import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.App

import permission.AppUtils

import viewmodel.Logger

import com.bumptech.glide.Glide

import database.AppDatabaseHolder

import databinding.NewAppDialogBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import listener.NewAppDialogListener
import listener.NewAppLockListener

import app.ui.clicks.ActionClickListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

class AddNewPackageHandler(private val service: LockService, private val packageName: String,
                          private val context: Context?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs on the caller's dispatcher, so the database lookup, insert and file write happen there;
     * only the overlay work is moved to Main below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val appPair = Utils.getAppNameAndIcon(service, packageName)
            val icon = appPair.second
            val appName: String = appPair.first ?: "unknown"
            // Only packages with no stored row go on; for a package already in the database the
            // handler does nothing.
            val existingApp = AppDatabaseHolder.getAppDatabase(service).appDao().getAppByPackageName(packageName)
            if (existingApp == null) {
                Log.e(service.tag, "new app $existingApp")
                // False whenever context is null; otherwise the package name is trimmed before it
                // is matched against the recommended list.
                val isRecommended: Boolean =
                    context != null && Utils.getRecommendedApps(context)
                        .contains(packageName.trim())
                Log.e("PackageReceiver", "isRecommended: $isRecommended")
                val newApp = App(
                    name = appName,
                    packageName = packageName,
                    isLocked = false,
                    isSystemApp = false,
                    isRecommendedApp = isRecommended,
                    description = ""
                )
                service.apDao.insertAll(listOf(newApp))
                // Icon file inside the private "app_icon" directory
                val path = "${context?.getDir("app_icon", Context.MODE_PRIVATE)?.absolutePath}${File.separator}${newApp.packageName}.png"
                val mypath = File(path)
                // The icon is cached only once per package. A null icon still passes this check,
                // and then an empty file is created because no bitmap is compressed into it.
                if ((icon == null || icon is Drawable) && !mypath.exists()) {
                    var bitmap: Bitmap? = null
                    val drawable = icon as Drawable?
                    if (drawable != null) {
                        // The size is fixed at 100x100 whatever the drawable's own size, since
                        // setBounds stretches the drawable to fill the canvas.
                        bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                    }
                    val file = File(mypath.absolutePath)
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(file)
                        // PNG is lossless, so the quality value of 70 does not change the output.
                        bitmap?.compress(
                            Bitmap.CompressFormat.PNG,
                            70,
                            fos
                        ) // Compress and save as PNG
                        fos.close()
                    } catch (e: IOException) {
                        e.message?.let { Log.e("app", it) }
                        try {
                            fos?.close()
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                    }
                }
                // The new app is inserted with isLocked false, so the select-all flag for the list
                // it joins, recommended or general, is reset.
                if (isRecommended) {
                    PrefsUtil.putBoolean(
                        service.application,
                        "is_all_recommended_selected",
                        false
                    )
                } else {
                    PrefsUtil.putBoolean(service.application, "is_all_general_selected", false)
                }
                if (!PrefsUtil.getBoolean(service, "is_new_app_lock_enabled")) {
                    // Window and view calls must run on the main thread, so this block switches
                    // dispatchers.
                    withContext(Dispatchers.Main) {
                        if (AppUtils.hasRequiredPermissions(service) && !Logger.isFullScreenAdShowing && !Utils.isUnlockingOrActive) {
                            service.currentApp = newApp
                            // A new overlay is built only when the service holds neither a window
                            // manager nor a binding; both are set at the end of this branch, which
                            // makes a later call take the refresh path.
                            if (service.windowManager == null && service.dialogViews == null) {
                                // A null icon throws here, and the outer catch logs it before any
                                // overlay is added.
                                val dialogIcon: Any = icon!!
                                val params: WindowManager.LayoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    WindowManager.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                        PixelFormat.TRANSLUCENT
                                    )
                                } else {
                                    WindowManager.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        PixelFormat.TRANSLUCENT
                                    )
                                }
                                // Before API 26 the not-focusable flag is cleared again, so the
                                // TYPE_SYSTEM_ALERT overlay can take focus.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    @Suppress("DEPRECATION")
                                    params.flags = params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
                                }
                                params.screenOrientation = Configuration.ORIENTATION_PORTRAIT
                                params.gravity = Gravity.BOTTOM
                                val mLayoutInflater = service.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                val bind = NewAppDialogBinding.inflate(mLayoutInflater, null, false)
                                bind.root.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                // With LAYOUT_HIDE_NAVIGATION the content may lie under the
                                // navigation bar, so the inner window is padded at the bottom by
                                // the bar's height.
                                if (Utils.getNavigationBarHeight(service) > 0) {
                                    bind.innerWindow.setPadding(0, 0, 0, Utils.getNavigationBarHeight(service))
                                }
                                // This branch runs only when is_new_app_lock_enabled is false, so
                                // the switch always starts out checked.
                                bind.switchNewApplock.isChecked = !PrefsUtil.getBoolean(service, "is_new_app_lock_enabled")
                                bind.switchNewApplock.setOnClickListener(ActionClickListener(service, bind, 1))
                                Glide.with(service).load(dialogIcon)
                                    .override(100, 100)
                                    .placeholder(R.drawable.no_image)
                                    .into(bind.ivAppIcon)
                                Glide.with(service)
                                    .load(Utils.getLauncherIconRes(service.application))
                                    .override(50, 50)
                                    .placeholder(R.drawable.notification_app_icon)
                                    .into(bind.imageView40)
                                bind.tvAppName.text = service.currentApp?.name ?: "Unknown"
                                // The name falls back to "Unknown" both here and in the title,
                                // since currentApp's name is read through a nullable reference.
                                val text = "${service.getString(R.string.do_you_want_to_lock)} ${service.currentApp?.name ?: "Unknown"}?"
                                val spannableString = SpannableString(text)
                                // The bold span ends one character before the end of the text, so
                                // the closing question mark stays plain.
                                spannableString.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 20, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                bind.tvDesc.text = spannableString
                                bind.btnLock.setOnClickListener(NewAppLockListener(service, bind))
                                bind.btnCancel.setOnClickListener(NewAppDialogListener(service, bind, 0))
                                // The view is added before the binding is stored, so dialogViews
                                // is set only after addView returns without throwing.
                                service.windowManager?.addView(bind.root, params)
                                service.dialogViews = bind
                            } else {
                                // Dialog already shown: only refresh icon and name
                                Glide.with(service).load(icon)
                                    .override(100, 100)
                                    .placeholder(R.drawable.no_image)
                                    .into(service.dialogViews!!.ivAppIcon)
                                // The refresh path replaces only the icon and the name; the
                                // question text keeps the name of the earlier app.
                                service.dialogViews!!.tvAppName.text = newApp.name
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the database, the file write, a non-null assertion or addView
            // ends here and is only logged.
            Log.e(service.tag, "ACTION_PACKAGE_ADDED error : " + e.message)
        }
    }
}
