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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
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
import gallery.SelectionHolder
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
                  val isPinViewError = binding.pinView.errorState
                  if(isPinViewError) {
                     handler.removeCallbacksAndMessages(null)
                  }
                  clearPinIfFull()
                  when(v.id) {

                     R.id.key0 -> {
                        val digit = keypadBinding?.key0?.text.toString()
                        if (digit.length == 1){
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key1 -> {
                        val digit = keypadBinding?.key1?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key2 -> {
                        val digit = keypadBinding?.key2?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key3 -> {
                        val digit = keypadBinding?.key3?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key4 -> {
                        val digit = keypadBinding?.key4?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key5 -> {
                        val digit = keypadBinding?.key5?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key6 -> {
                        val digit = keypadBinding?.key6?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key7 -> {
                        val digit = keypadBinding?.key7?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key8 -> {
                        val digit = keypadBinding?.key8?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.key9 -> {
                        val digit = keypadBinding?.key9?.text.toString()
                        if (digit.length == 1) {
                           binding.pinView.addDigit(digit)
                           performPinHaptic()
                        }
                     }

                     R.id.keyRemove -> {
                        binding.pinView.removeDigit()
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
               binding.checkDefault.visibility = View.INVISIBLE
               binding.check1.visibility = View.INVISIBLE
               binding.check2.visibility = View.INVISIBLE
               binding.check4.visibility = View.INVISIBLE
               binding.check5.visibility = View.INVISIBLE
               binding.check6.visibility = View.INVISIBLE
               binding.check7.visibility = View.INVISIBLE
               binding.check8.visibility = View.INVISIBLE
               binding.check9.visibility = View.INVISIBLE
               selectedIcon = R.drawable.calculator_3
               selectedAlias = "com.domobile.applockwatcher.calculator3"
            }
         }

         2 -> {
            val activity = target as IntruderActivity
            val intruderAdapter = activity.adapter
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
            val activity = target as LockActivity
            PrefsUtil.putBoolean(activity, "is_fingerprint_enabled", true)
            activity.binding.fingerprintLayout.root.visibility = View.GONE
            activity.showLockView()
            activity.patternStepCount++
            activity.binding.stepOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_circle_select))
            activity.binding.stepOne.setTextColor(ContextCompat.getColor(activity, R.color.light_grey_text))
            activity.binding.stepTwo.setTextColor(ContextCompat.getColor(activity, R.color.purple_500_night))
            activity.binding.stepTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_circle_select_filled))
         }

         4 -> {
            val activity = target as TransparentActivity
            activity.finish()
         }

         5 -> {
            val activity = target as VaultActivity
            if ((activity.application as App).interAd == null) {
               (activity.application as App).loadInterstitialAd()
            }

            if (activity.isClickAllowed()) {
               if (activity.photoVaultAdapter.getSelectedItems().size == 0) {
                  if (activity.mediaType == "photo") {
                     Toast.makeText(activity, activity.getString(R.string.choose_atleast_one_image), Toast.LENGTH_SHORT).show()
                  } else {
                     Toast.makeText(activity, activity.getString(R.string.choose_atleast_one_video), Toast.LENGTH_SHORT).show()
                  }
               } else {
                  val builder = AlertDialog.Builder(activity)
                  val dialogBinding = DeleteDialogBinding.inflate(activity.layoutInflater)

                  builder.setView(dialogBinding.root)
                  val dialog = builder.create()
                  dialogBinding.deleteButton.setOnClickListener(ActionClickListener(dialog, activity, 2))
                  dialogBinding.cancelButton.setOnClickListener(ActivityClickListener(dialog, 9))

                  if (activity.mediaType != "photo") {
                     dialogBinding.titleText.setText(activity.getString(R.string.delete_video))
                     dialogBinding.messageText.setText(activity.getString(R.string.do_you_realy_want_to_delete))
                  }

                  dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                  if (!activity.isDestroyed) {
                     dialog.show()
                  }
               }
            }

         }

         6 -> {
            val sheet = target as AskSecurityQuestionSheet
            sheet.dismiss()
         }

         7 -> {
            val sheet = target as PermissionBottomSheet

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

            val usageContext: Context? = sheet.mContext
            val needsUsageAccess: Boolean = if (usageContext != null) {
               !hasUsageStatsPermission(usageContext)
            } else {
               false
            }

            if (needsUsageAccess) {
               Utils.isLocked = true
               sheet.startUsageWatching()
               (sheet.mContext as Activity).startActivityForResult(
                  Intent(
                     Settings.ACTION_USAGE_ACCESS_SETTINGS
                  ),
                  10 * 100
               )
               Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(sheet, 5), 500)

            } else {
               val context: Context? = sheet.mContext

               fun canDrawOverlays(context: Context): Boolean {

                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                     return true
                  }

                  if (Settings.canDrawOverlays(context)) {
                     return true
                  }

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

               val needsOverlayPermission: Boolean = if (context != null) {
                  var canDraw = canDrawOverlays(
                     context
                  )
                  canDraw = !canDraw

                  canDraw

               } else {
                  false
               }

               if (needsOverlayPermission) {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                     sheet.startOverlayWatching()
                  }

                  val overlayIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                  (sheet.mContext as Activity).startActivityForResult(
                     overlayIntent,
                     10 * 200
                  )
                  Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(
                     sheet,
                     4
                  ), 500)

               } else {
                  val autoStartContext: Context? = sheet.mContext
                  if ((autoStartContext != null && AutoStartHelper()
                        .isAutoStartAvailable(
                           autoStartContext
                        )) && !PrefsUtil.getBoolean(
                        sheet.mContext,
                        "is_autostart_enabled"
                     )
                  ) {
                     val mContext: Context? = sheet.mContext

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
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        return isAvailable
                     }

                     val showGuide: Boolean
                     if (mContext != null) {
                        showGuide = !isAutoStartPermissionAvailable(
                           mContext
                        )

                     } else {
                        showGuide = false
                     }

                     if (showGuide) {
                        sheet.activity?.startActivityForResult(
                           Intent(sheet.mContext, PermissionGuideActivity::class.java),
                           7
                        )

                     } else {
                        PrefsUtil.putBoolean(sheet.mContext, "is_autostart_enabled", true)
                        AutoStartHelper().openAutoStartSettings(
                           sheet.requireActivity()
                        )
                     }

                  }
               }
            }
         }

         8 -> {
            val sheet = target as UninstallSheetFragment
            val listener = sheet.listener
            listener?.onDismiss()
            sheet.dismiss()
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
                     SelectionHolder.selectedVideos = ArrayList()
                     SelectionHolder.selectedVideos =
                        if (videoList != null) videoAdapter.filterSelected(videoList!!) else null
                     setResult(Activity.RESULT_OK, intent)
                     finish()
                  }
               } else {
                  val imageAdapter = photoAdapter
                  if (imageAdapter.getSelectedCount() > 0) {
                     val intent = Intent()
                     SelectionHolder.selectedPhotos = ArrayList()
                     SelectionHolder.selectedPhotos =
                        if (photoList != null) imageAdapter.filterSelected(photoList!!) else null
                     setResult(Activity.RESULT_OK, intent)
                     finish()
                  }
               }
            }
         }
      }
   }
}
