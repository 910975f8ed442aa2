package app.ui.clicks

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity
import applock.applocker.lockapp.password.locker.ui.activities.PermissionGuideActivity
import applock.applocker.lockapp.password.locker.ui.activities.TransparentActivity
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import bundles.DelayedActionRunnable
import com.media.gallery.ui.activities.GalleryActivity
import dialogs.DeleteDialogBinding
import app.ui.home.VaultFragment
import app.lock.listeners.ActivityClickListener
import permission.AutoStartHelper
import selection.DurationFormatter
import app.lock.sheets.AskSecurityQuestionSheet
import app.lock.sheets.PermissionBottomSheet
import app.lock.sheets.UninstallSheetFragment
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

class ViewClickListener(
   val target: Any,
   val kind: Int,
) : View.OnClickListener {

   override fun onClick(v: View) {

      when (kind) {
         0 -> {
            (target as LockOverlayWindow).apply {
               if(LockService.isRunning) {
                  val isPinViewError = lockLayout.pinView.errorState
                  if(isPinViewError) {
                     handler.removeCallbacksAndMessages(null)
                  }
                  clearPinIfFull()
                  when(v.id) {

                     R.id.key0 -> {
                        val o = keypadBinding?.key0?.text.toString()
                        if (o.length == 1){
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key1 -> {
                        val o = keypadBinding?.key1?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key2 -> {
                        val o = keypadBinding?.key2?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key3 -> {
                        val o = keypadBinding?.key3?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key4 -> {
                        val o = keypadBinding?.key4?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key5 -> {
                        val o = keypadBinding?.key5?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key6 -> {
                        val o = keypadBinding?.key6?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key7 -> {
                        val o = keypadBinding?.key7?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key8 -> {
                        val o = keypadBinding?.key8?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.key9 -> {
                        val o = keypadBinding?.key9?.text.toString()
                        if (o.length == 1) {
                           lockLayout.pinView.addDigit(o)
                           performPinHaptic()
                        }
                     }

                     R.id.keyRemove -> {
                        lockLayout.pinView.removeDigit()
                        performPinHaptic()
                     }

                  }
               }
            }
         }

         1 -> {
            (target as IconCamouflageActivity).apply {
               val binding = binding
               if (currentIcon == R.drawable.calculator_3) {
                  binding.saveButton.isEnabled = false
                  binding.saveButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_save_disabled))

               } else {
                  binding.saveButton.isEnabled = true
                  binding.saveButton.setImageDrawable(ContextCompat.getDrawable(this,  R.drawable.ic_icon_save))
               }

               binding.calculator3Check.visibility = View.VISIBLE
               binding.iconCheck6.visibility = View.INVISIBLE
               binding.iconCheck1.visibility = View.INVISIBLE
               binding.iconCheck2.visibility = View.INVISIBLE
               binding.iconCheck3.visibility = View.INVISIBLE
               binding.iconCheck4.visibility = View.INVISIBLE
               binding.iconCheck5.visibility = View.INVISIBLE
               binding.iconCheck7.visibility = View.INVISIBLE
               binding.iconCheck8.visibility = View.INVISIBLE
               binding.iconCheck9.visibility = View.INVISIBLE
               selectedIcon = R.drawable.calculator_3
               selectedPackage = "com.domobile.applockwatcher.calculator3"
            }
         }

         2 -> {
            val context = target as IntruderActivity
            val intruderAdapter = context.adapter
            intruderAdapter.selectionMode = !intruderAdapter.selectionMode
            if(!intruderAdapter.selectionMode) {
               intruderAdapter.selectAll = true

               for (i in intruderAdapter.intruders.indices) {
                  intruderAdapter.intruders[i].isSelected = false
               }
               intruderAdapter.selectedCount = 0

            } else {

               for (i in intruderAdapter.intruders.indices) {
                  intruderAdapter.intruders[i].isSelected = true
               }
               intruderAdapter.selectedCount = intruderAdapter.intruders.size
            }
            intruderAdapter.selectedCountLiveData.value = intruderAdapter.selectedCount

            intruderAdapter.notifyDataSetChanged()
         }

         3 -> {
            val context = target as LockActivity
            PrefsUtil.putBoolean(context, "is_fingerprint_enabled", true)
            context.binding.fingerprintLayout.root.visibility = View.GONE
            context.showLockView()
            context.patternStepCount++
            context.binding.stepOne.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_circle_select))
            context.binding.stepOne.setTextColor(ContextCompat.getColor(context, R.color.light_grey_text))
            context.binding.stepTwo.setTextColor(ContextCompat.getColor(context, R.color.purple_500_night))
            context.binding.stepTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_circle_select_filled))
         }

         4 -> {
            val mainActivity = target as TransparentActivity
            mainActivity.finish()
         }

         5 -> {
            val mainActivity = target as VaultActivity
            if ((mainActivity.application as App).interAd == null) {
               (mainActivity.application as App).loadInterstitialAd()
            }

            if (mainActivity.isClickAllowed()) {
               if (mainActivity.photoVaultAdapter.getSelectedItems().size == 0) {
                  if (mainActivity.mediaType == "photo") {
                     Toast.makeText(mainActivity, mainActivity.getString(R.string.choose_atleast_one_image), 0).show()
                  } else {
                     Toast.makeText(mainActivity, mainActivity.getString(R.string.choose_atleast_one_video), 0).show()
                  }
               } else {
                  val builder = AlertDialog.Builder(mainActivity)
                  val dialogBinding = DeleteDialogBinding.inflate(mainActivity.layoutInflater)

                  builder.setView(dialogBinding.root as ConstraintLayout)
                  val create = builder.create()
                  (dialogBinding.deleteButton as AppCompatButton).setOnClickListener(ActionClickListener(create, mainActivity, 2))
                  (dialogBinding.cancelButton as AppCompatButton).setOnClickListener(ActivityClickListener(create, 9))

                  if (mainActivity.mediaType != "photo") {
                     (dialogBinding.titleText as TextView).setText(mainActivity.getString(R.string.delete_video))
                     (dialogBinding.messageText as TextView).setText(mainActivity.getString(R.string.do_you_realy_want_to_delete))
                  }

                  create.window?.setBackgroundDrawable(ColorDrawable(0))
                  if (!mainActivity.isDestroyed) {
                     create.show()
                  }
               }
            }

         }

         6 -> {
            val context = target as AskSecurityQuestionSheet
            context.dismiss()
         }

         7 -> {
            val makeAccessibilityService = target as PermissionBottomSheet

            // Usage access is granted when the app op is allowed for this package
            fun hasUsageStatsPermission(context: Context): Boolean {
               return try {
                  val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                  val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                  manager.checkOpNoThrow(
                     AppOpsManager.OPSTR_GET_USAGE_STATS,
                     applicationInfo.uid,
                     applicationInfo.packageName
                  ) == AppOpsManager.MODE_ALLOWED
               } catch (e: PackageManager.NameNotFoundException) {
                  false
               }
            }

            val usageContext: Context? = makeAccessibilityService.mContext
            val makeAccessibilityService1: Boolean = if (usageContext != null) {
               !hasUsageStatsPermission(usageContext)
            } else {
               false
            }

            if (makeAccessibilityService1) {
               Utils.isLocked = true
               makeAccessibilityService.startUsageWatching()
               (makeAccessibilityService.mContext as Activity).startActivityForResult(
                  Intent(
                     Settings.ACTION_USAGE_ACCESS_SETTINGS
                  ),
                  10 * 100
               )
               Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(makeAccessibilityService, 5), 500)

            } else {
               val context: Context? = makeAccessibilityService.mContext

               fun canDrawOverlays1(context: Context): Boolean {

                  if (Build.VERSION.SDK_INT < 23) {
                     return true
                  }

                  if (Settings.canDrawOverlays(context)) {
                     return true
                  }

                  if (Build.VERSION.SDK_INT >= 23) {
                     // Settings.canDrawOverlays is unreliable on Android 8.0, so ask AppOps there
                     if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        val manager = context.getSystemService(AppOpsManager::class.java)
                        return if (!(manager != null && (manager.checkOpNoThrow(
                              AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                              Process.myUid(),
                              context.packageName
                           ) == AppOpsManager.MODE_ALLOWED))
                        ) {
                           false
                        } else {
                           true
                        }
                     }
                     return Settings.canDrawOverlays(context)
                  }
                  return true
               }

               val makeAccessibilityService2: Boolean = if (context != null) {
                  var canDrawOverlays1 = canDrawOverlays1(
                     context
                  )
                  canDrawOverlays1 = !canDrawOverlays1

                  canDrawOverlays1

               } else {
                  false
               }

               if (makeAccessibilityService2) {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                     makeAccessibilityService.startOverlayWatching()
                  }

                  val intent2 = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                  (makeAccessibilityService.mContext as Activity).startActivityForResult(
                     intent2,
                     10 * 200
                  )
                  Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(
                     makeAccessibilityService,
                     4
                  ), 500)

               } else {
                  val autoStartContext: Context? = makeAccessibilityService.mContext
                  if ((autoStartContext != null && AutoStartHelper()
                        .isAutoStartAvailable(
                           autoStartContext
                        )) && !PrefsUtil.getBoolean(
                        makeAccessibilityService.mContext,
                        "is_autostart_enabled"
                     )
                  ) {
                     val mContext: Context? = makeAccessibilityService.mContext

                     fun isAutoStartPermissionAvailable(context: Context): Boolean {
                        var isAvailable = false
                        try {
                           val pm = context.packageManager
                           for (app in pm.getPackageInfo("com.miui.securitycenter", 1).activities) {
                              if (app.name == "com.miui.permcenter.autostart.AutoStartManagementActivity") {
                                 isAvailable = true
                                 break
                              }
                           }
                        } catch (e2: PackageManager.NameNotFoundException) {
                        }
                        return isAvailable
                     }

                     val isAutoStartPermissionAvailable1: Boolean
                     if (mContext != null) {
                        isAutoStartPermissionAvailable1 = !isAutoStartPermissionAvailable(
                           mContext
                        )

                     } else {
                        isAutoStartPermissionAvailable1 = false
                     }

                     if (isAutoStartPermissionAvailable1) {
                        makeAccessibilityService.activity?.startActivityForResult(
                           Intent(makeAccessibilityService.mContext, PermissionGuideActivity::class.java),
                           7
                        )

                     } else {
                        PrefsUtil.putBoolean(makeAccessibilityService.mContext, "is_autostart_enabled", true)
                        AutoStartHelper().openAutoStartSettings(
                           makeAccessibilityService.requireActivity()
                        )
                     }

                  }
               }
            }
         }

         8 -> {
            val context = target as UninstallSheetFragment
            val listener = context.listener
            listener?.onDismiss()
            context.dismiss()
         }
         9 -> {
            (target as VaultFragment).apply {
               if (isClickAllowed()) {
                  recoverData("photo")
               }
            }
         }

         else -> {
            (target as GalleryActivity).apply {
               if (mediaType == "video") {
                  val videoAdapter = videoAdapter
                  if (videoAdapter.getSelectedCount() > 0) {
                     val intent = Intent()
                     DurationFormatter.selectedVideos = ArrayList()
                     DurationFormatter.selectedVideos =
                        if (videoList != null) videoAdapter.filterSelected(videoList!!) else null
                     setResult(-1, intent)
                     finish()
                  }
               } else {
                  val imageAdapter = photoAdapter
                  if (imageAdapter.getSelectedCount() > 0) {
                     val intent = Intent()
                     DurationFormatter.selectedPhotos = ArrayList()
                     DurationFormatter.selectedPhotos =
                        if (photoList != null) imageAdapter.filterSelected(photoList!!) else null
                     setResult(-1, intent)
                     finish()
                  }
               }
            }
         }
      }
   }
}
