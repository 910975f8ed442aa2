/*
 * Handles clicks for many unrelated screens through one listener class. Each instance holds a
 * target object and an integer action code, and onClick casts the target to the type that code
 * expects before running that screen's click behaviour. The pairing is fixed at construction, so a
 * target that does not match its code fails with ClassCastException only when clicked. Branches
 * read and write the target's public fields and view bindings, preferences through PrefsUtil or
 * getSharedPreferences, and the global SelectedMedia lists. Some branches open dialogs whose
 * buttons get ActionClickListener or DismissDialogListener with their own codes, and codes with no
 * branch of their own fall through to the ScreenSlidePageFragment branch.
 */
package app.lock.listeners

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import applock.applocker.lockapp.password.locker.ui.activities.PermissionGuideActivity
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity
import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import com.media.gallery.ui.activities.GalleryActivity
import com.media.gallery.ui.activities.MediaActivity
import databinding.BottomSheetDeleteVaultBinding
import databinding.ConfirmDialogBinding
import kotlinx.coroutines.launch
import app.video.loader.ImageItem
import app.adapter.selectedItems
import model.VideoItem
import permission.AutoStartHelper
import selection.SelectedMedia
import app.lock.sheets.SecurityQuestionSheet
import app.lock.sheets.StartBackgroundSheet
import app.lock.sheets.StoragePermissionSheet
import app.lock.sheets.UninstallSheetFragment
import storage.StorageUtil
import utils.DialogUtils
import app.locker.utils.PrefsUtil
import ui.slide.ScreenSlidePageFragment
import java.io.File

/**
 * target is typed Any so one class can serve activities, fragments and sheets alike. action picks
 * the branch: 0 CheckActivity, 1 FullScreenActivity, 2 IconCamouflageActivity, 3 IntruderActivity,
 * 4 MainActivity, 5 PermissionGuideActivity, 6 SelectLanguage, 7 VaultActivity, 8 to 10 the three
 * sheets, 13 GalleryActivity and 14 MediaActivity. Every other value, including 11 and 12, goes to
 * ScreenSlidePageFragment.
 */
class ActivityClickListener2(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Fixes the action at 0, so a CheckActivity passed here always opens the uninstall sheet.
     */
    constructor(activity: CheckActivity) : this(activity, 0) // the device-admin button

    /**
     * The clicked view v is never read, because the result depends only on target and action. One
     * instance can therefore be attached to several views, and each of them behaves the same way.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {  // CheckActivity uninstall
                (target as CheckActivity).apply {
                    // The sheet is given an empty Bundle as its arguments and is shown under the
                    // tag "UninstallBottomSheet".
                    UninstallSheetFragment().apply {
                        arguments = Bundle()
                    }.show(supportFragmentManager, "UninstallBottomSheet")
                }
            }

            1 -> {  // FullScreenActivity
                // target is a val of this class, so this cast smart-casts it to FullScreenActivity
                // for the rest of the branch.
                target as FullScreenActivity
                // The coroutine runs on the main dispatcher because window flags and decor view
                // changes must happen on the UI thread. It is bound to the activity's
                // lifecycleScope, so it is cancelled if the activity is destroyed before it runs.
                target.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    // isFullscreen works as a toggle: true takes the exit path below, and false
                    // takes the enter path in the else branch.
                    if (target.isFullscreen) {
                        target.window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        target.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        )
                        target.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        target.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        // Removes any padding on the decor view before the screen is left.
                        target.getWindow().decorView.setPadding(0, 0, 0, 0)
                        // The flag is flipped before the activity is closed, so the state stays
                        // consistent if anything reads it during teardown.
                        target.isFullscreen = false
                        val layoutParams = target.getWindow().attributes
                        // ANDing with the inverse clears only FLAG_KEEP_SCREEN_ON and leaves every
                        // other flag bit as it was. For example, flags 0x480 lose bit 0x80 and
                        // become 0x400.
                        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                        // Changes to the attributes object take effect only after it is assigned
                        // back to the window.
                        target.getWindow().attributes = layoutParams
                        // Stops the controls job if one is running; a null job is skipped.
                        target.controlsJob?.cancel()
                        val resultIntent = Intent()
                        // The result must be set before the back press finishes the activity, or
                        // the caller would not receive RESULT_OK. The result Intent carries no
                        // extras.
                        target.setResult(Activity.RESULT_OK, resultIntent)
                        target.onBackPressedDispatcher.onBackPressed()
                    } else {
                        // Enter path: the window is laid out over the whole screen and the status
                        // bar is hidden.
                        target.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                        target.window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        target.getWindow().decorView.apply {
                            fitsSystemWindows = false
                            // The immersive sticky flags hide both the navigation bar and the
                            // status bar. A swipe only shows them for a moment, and the layout
                            // flags keep content from resizing when the bars appear.
                            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                        // Records the new state, so the next click takes the exit path.
                        target.isFullscreen = true
                        val layoutParams = target.getWindow().attributes
                        // ORs FLAG_FULLSCREEN into the attributes and assigns them back, so the
                        // flag is kept even if earlier calls replaced the attributes.
                        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        target.getWindow().attributes = layoutParams
                    }
                }
            }

            2 -> {  // IconCamouflageActivity
                target as IconCamouflageActivity
                // Saving is disabled when the icon already in use is this tile's icon,
                // calculator_1. Any other current icon enables the save button with its normal
                // image.
                if (target.currentIcon == R.drawable.calculator_1) {
                    target.binding.saveButton.run {
                        isEnabled = false
                        setImageDrawable(ContextCompat.getDrawable(target, R.drawable.ic_icon_save_disabled))
                    }
                } else {
                    target.binding.saveButton.isEnabled = true
                    target.binding.saveButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            target,
                            R.drawable.ic_icon_save
                        )
                    )
                }
                // Only this tile's check mark is shown. The others use INVISIBLE rather than GONE
                // so the grid keeps its layout.
                target.binding.check1.visibility = View.VISIBLE
                target.binding.check2.visibility = View.INVISIBLE
                target.binding.check3.visibility = View.INVISIBLE
                target.binding.check4.visibility = View.INVISIBLE
                target.binding.check5.visibility = View.INVISIBLE
                target.binding.check6.visibility = View.INVISIBLE
                target.binding.checkDefault.visibility = View.INVISIBLE
                target.binding.check7.visibility = View.INVISIBLE
                target.binding.check8.visibility = View.INVISIBLE
                target.binding.check9.visibility = View.INVISIBLE
                // Only records the choice on the activity; nothing is applied until the save
                // button is pressed. The alias string is stored exactly as written.
                target.selectedIcon = R.drawable.calculator_1
                target.selectedAlias = "com.domobile.applockwatcher.calculator1"
            }

            3 -> {  // IntruderActivity
                target as IntruderActivity
                // With camera permission, a tap flips the stored "is_intruder_slefie_enable" value
                // and sets the switch to match, so the switch and the preference stay in sync.
                if (target.isCameraPermissionGranted()) {
                    val isEnabled = PrefsUtil.getBoolean(target, "is_intruder_slefie_enable")
                    if (isEnabled) {
                        target.binding.selfieSwitch.isChecked =
                            false
                        PrefsUtil.putBoolean(
                            target,
                            "is_intruder_slefie_enable",
                            false
                        )
                    } else {
                        target.binding.selfieSwitch.isChecked =
                            true
                        PrefsUtil.putBoolean(target, "is_intruder_slefie_enable", true)
                    }
                } else {
                    // Without permission, neither the switch nor the preference changes. The
                    // request uses code 9000, and its result arrives in IntruderActivity's
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                        target,
                        arrayOf(Manifest.permission.CAMERA),
                        9000
                    )
                }

            }

            4 -> {  // MainActivity search
                target as MainActivity
                target.startActivity(Intent(target, SearchActivity::class.java))
            }

            5 -> {  // PermissionGuideActivity
                target as PermissionGuideActivity
                // The next button acts on the current pager page. Page 1 simply advances to page
                // 2, and pages other than 0, 1 and 2 do nothing.
                when (target.binding.pager.currentItem) {
                    0 -> {
                        // On page 0, a device whose manufacturer matches this string (ignoring
                        // case) skips the remaining pages and goes straight to autostart settings.
                        // Any other device moves on to page 1.
                        if (target.manufacturer.equals("tecno", true)) {
                            val isEnabled = PrefsUtil.getBoolean(target, "is_autostart_enabled")
                            // The flag is stored before the settings open and the guide finishes.
                            // Once it is set, later taps on this page do nothing, and the pager
                            // does not advance either.
                            if (!isEnabled) {
                                PrefsUtil.putBoolean(target, "is_autostart_enabled", true)
                                AutoStartHelper().openAutoStartSettings(target)
                                target.finish()
                            }
                        } else {
                            target.binding.pager.currentItem = 1
                        }
                    }

                    1 -> {
                        target.binding.pager.currentItem = 2
                    }

                    2 -> {
                        // The last page repeats the autostart step from page 0 for every device,
                        // with the same one-time flag.
                        val isEnabled = PrefsUtil.getBoolean(target, "is_autostart_enabled")
                        if (!isEnabled) {
                            PrefsUtil.putBoolean(target, "is_autostart_enabled", true)
                            AutoStartHelper().openAutoStartSettings(target)
                            target.finish()
                        }
                    }
                }

            }

            // Confirms the chosen language, saves it and applies it through changeLanguage.
            6 -> { // SelectLanguage
                target as SelectLanguage
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - target.lastClickTime < 1000L) {
                    // For example, taps at 5000 ms and 5600 ms are 600 ms apart, so the second tap
                    // returns here. A tap at 6100 ms is 1100 ms after the first and goes through.
                    return
                }
                // The timestamp is updated only for accepted taps, so a burst of rejected taps
                // cannot keep pushing the window forward.
                target.lastClickTime = SystemClock.elapsedRealtime()
                // The saved index comes from the "<package>_preferences" file and defaults to -1
                // when nothing has been saved yet.
                val savedLanguageIndex = target.getSharedPreferences(
                    target.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).getInt("dl_language", -1)
                // The screen closes without changes only when the same index is chosen again and
                // the first-time flag is already set. On first use that flag reads false, so even
                // an unchanged choice is saved and applied.
                if (target.selectedIndex == savedLanguageIndex && target.getSharedPreferences(
                        target.packageName + "_preferences",
                        Context.MODE_PRIVATE
                    ).getBoolean("is_first_time_language_screen_shown", false)
                ) {
                    target.finish()
                    return
                } else {
                    when (target.selectedIndex) {
                        // Index 0 stores an empty current_language instead of a language name.
                        0 -> target.getSharedPreferences(
                            target.packageName + "_preferences",
                            Context.MODE_PRIVATE
                        ).edit().putString("current_language", "").apply()

                        else -> {
                            // When selectedLanguage is null, current_language keeps its previous
                            // value, but the index is still saved below.
                            target.selectedLanguage?.let { selected ->
                            target.getSharedPreferences(
                                target.packageName + "_preferences",
                                Context.MODE_PRIVATE
                            ).edit().putString("current_language", selected).apply()
                            }
                        }
                    }

                }

                // The index is saved on every accepted tap, which sets up the comparison above for
                // the next visit.
                target.getSharedPreferences(
                    target.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).edit().putInt("dl_language", target.selectedIndex).apply()

                // Maps the display name to the language code passed to changeLanguage. The match
                // is exact, so a name that differs by any character falls through to "Default".
                when (target.selectedLanguage) {
                    "Vietnamese (Ti\u1ebfng Vi\u1ec7t)" -> {
                        target.changeLanguage("vi")
                    }

                    "Russian (\u0420\u0443\u0441\u0441\u043a\u0438\u0439)" -> {
                        target.changeLanguage("ru")
                    }

                    "Thai (\u0e44\u0e17\u0e22)" -> {
                        target.changeLanguage("th")
                    }

                    "Malaysian (Melayu)" -> {
                        target.changeLanguage("ms")
                    }

                    "English (USA)" -> {
                        target.changeLanguage("en")
                    }

                    "French (fran\u00e7aise)" -> {
                        target.changeLanguage("fr")
                    }

                    "Korean (\ud55c\uad6d\uc5b4)" -> {
                        target.changeLanguage("ko")
                    }

                    "Chinese (\u6c49\u8bed)" -> {
                        target.changeLanguage("zh")
                    }

                    "Japanese (\u65e5\u672c\u8a9e)" -> {
                        target.changeLanguage("ja")
                    }

                    "Spanish (Espa\u00f1ol)" -> {
                        target.changeLanguage("es")
                    }

                    "Hindi (\u0939\u093f\u0902\u0926\u0940)" -> {
                        target.changeLanguage("hi")
                    }

                    "German (Deutsch)" -> {
                        target.changeLanguage("de")
                    }

                    "Portuguese (Portugu\u00eas)" -> {
                        target.changeLanguage("pt")
                    }

                    "Arabic (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)" -> {
                        target.changeLanguage("ar")
                    }

                    "Nederlands (Dutch)" -> {
                        target.changeLanguage("nl")
                    }

                    "Ukrainian (\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430)" -> {
                        target.changeLanguage("uk")
                    }

                    "Italian (Italiano)" -> {
                        target.changeLanguage("it")
                    }

                    "Indonesia (Indonesian)" -> {
                        target.changeLanguage("in")
                    }

                    "Bangla (\u09ac\u09be\u0982\u09b2\u09be)" -> {
                        target.changeLanguage("bn")
                    }

                    "Turkish (T\u00fcrk\u00e7e)" -> {
                        target.changeLanguage("tr")
                    }

                    else -> {
                        // Covers a null selectedLanguage and any name not listed above.
                        target.changeLanguage("Default")
                    }
                }

            }

            7 -> {  // VaultActivity
                target as VaultActivity
                // Free space is checked before anything else, so a full disk only shows the alert
                // and skips the ad and selection steps.
                if (!StorageUtil.hasFreeSpace()) {
                    val builder = AlertDialog.Builder(target)
                    builder.setTitle("Disk Space")
                    builder.setMessage("Disk storage is full")
                    builder.setPositiveButton("Ok", DialogUtils.CLICK_LISTENER)
                    val dlg = builder.create()
                    dlg.show()
                    // The dialog's buttons exist only after show(), so the colours are set here
                    // rather than on the builder.
                    dlg.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(target, R.color.teal_200))
                    dlg.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(target, R.color.teal_200))
                } else {
                    // Starts loading an interstitial ad when none is cached. This happens even if
                    // isClickAllowed rejects the tap below.
                    if ((target.application as App).interAd == null) {
                        (target.application as App).loadInterstitialAd()
                    }
                    if (target.isClickAllowed()) {
                        // With nothing selected, the toast text depends on mediaType: "photo" gets
                        // the image message, and any other value gets the video message.
                        if (target.photoVaultAdapter.selectedItems.size == 0) {
                            if (target.mediaType == "photo") {
                                Toast.makeText(
                                    target,
                                    target.getString(R.string.choose_atleast_one_image),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    target,
                                    target.getString(R.string.choose_atleast_one_video),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Asks for confirmation before acting on the selection. Confirm runs
                            // ActionClickListener with code 2 on this activity, and cancel uses
                            // DismissDialogListener with code 1.
                            val builder = androidx.appcompat.app.AlertDialog.Builder(target)
                            val binding = ConfirmDialogBinding.inflate(
                                target.layoutInflater
                            )
                            builder.setView(binding.root)
                            val dialog = builder.create()
                            binding.btnConfirm.setOnClickListener(
                                ActionClickListener(
                                    dialog,
                                    target,
                                    2
                                )
                            )
                            binding.btnCancel.setOnClickListener(
                                DismissDialogListener(
                                    dialog,
                                    1
                                )
                            )
                            // A transparent window background lets the shape of the inflated
                            // layout show instead of the default dialog frame.
                            dialog.window?.setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                            // Showing a dialog on a destroyed activity fails, so the dialog is
                            // only shown while the activity is alive.
                            if (!target.isDestroyed) {
                                dialog.show()
                            }
                        }
                    }
                }
            }

            8 -> {  // StoragePermissionSheet
                target as StoragePermissionSheet
                // Closes the storage permission sheet and does nothing else.
                target.dismiss()
            }

            9 -> {  // SecurityQuestionSheet
                target as SecurityQuestionSheet
                target.dismiss()
                // The sheet is dismissed first. onCancel is reported only in forgot-password mode,
                // and nothing is reported when listener is null.
                if (target.forgotPassword) target.listener?.onCancel()
            }

            10 -> { // StartBackgroundSheet
                target as StartBackgroundSheet
                // Closes the background-start sheet and does nothing else.
                target.dismiss()
            }

            13 -> { // GalleryActivity
                target as GalleryActivity
                // Toggles select-all: "video" uses the video adapters and any other mediaType uses
                // the photo adapters. If anything is selected the tap clears the selection,
                // otherwise it selects every item whose file exists.
                if (target.mediaType == "video") {
                  if (target.videoAdapter.countSelected() > 0) {
                      target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box_outline))
                      val selectionAdapter = target.videoVideoSelectionAdapter
                      // Items of the adapter that are currently selected
                      val selectedVideos = ArrayList<VideoItem>()
                      // selectedPositions is keyed by the item id as an Int, so an item counts as
                      // selected when its id is a key.
                      for (item in target.videoAdapter.items) {
                          if (target.videoAdapter.selectedPositions.containsKey(item.id.toInt())) {
                              selectedVideos.add(item)
                          }
                      }
                      // Removes the items being cleared from the selection strip before they leave
                      // the grid's selection.
                      selectionAdapter.items.removeAll(selectedVideos)
                      selectionAdapter.notifyDataSetChanged()
                      SelectedMedia.selectedVideos.clear()
                      // Clear the selection
                      for (item in target.videoAdapter.items) {
                          if (target.videoAdapter.selectedPositions.containsKey(item.id.toInt())) {
                              target.videoAdapter.selectedPositions.remove(item.id.toInt())
                              target.videoAdapter.filteredItems.remove(item)
                          }
                      }
                      target.videoAdapter.notifyDataSetChanged()
                      // Scrolls the strip to its last position, which is its selected count minus
                      // one.
                      target.binding.recycler.scrollToPosition(target.videoVideoSelectionAdapter.getSelectedCount() - 1)
                      // Relabels the import button as the import text followed by the count in
                      // brackets, for example "(0)" after a full clear.
                      target.binding.importButton.text = "${target.getString(R.string.import_)} (${target.videoAdapter.getSelectedCount()})"
                      // The blue style is used only when something remains selected; otherwise the
                      // button gets the light background and dark text.
                      if (target.videoAdapter.getSelectedCount() > 0) {
                          target.binding.importButton.background =
                              ContextCompat.getDrawable(
                                  target,
                                  R.drawable.rounded_bg_item_blue
                              )
                          target.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
                      } else {
                          target.binding.importButton.background =
                              ContextCompat.getDrawable(
                                  target,
                                  R.drawable.rounded_bg_item_light
                              )
                          target.binding.importButton.setTextColor(
                              ContextCompat.getColor(
                                  target,
                                  R.color.text_dark_color
                              )
                          )
                      }
                  } else {
                      target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box))
                      val videoAdapter = target.videoAdapter
                      // Select every item whose file still exists
                      for (i in 0 until videoAdapter.items.size) {
                          if (File(videoAdapter.items[i].path).exists()) {
                              val item = videoAdapter.items[i]
                              videoAdapter.selectedPositions[item.id.toInt()] = i
                              videoAdapter.filteredItems.add(item)
                          }
                      }
                      videoAdapter.notifyDataSetChanged()
                      // filtered is null when videoSelection is null. In that case SelectedMedia
                      // is left alone, and the strip is refreshed but its items stay the same.
                      val filtered = target.videoSelection?.let { it1 -> target.videoAdapter.filterSelected(it1) }
                      if (filtered != null) {
                          SelectedMedia.selectedVideos.addAll(filtered)
                      }
                      // An empty result puts the checkbox back to its outline, since nothing ended
                      // up selected.
                      if (filtered != null && filtered.isEmpty()) {
                          target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box_outline))
                      } else {
                          val selectionAdapter = target.videoVideoSelectionAdapter
                          if (filtered != null) {
                              selectionAdapter.items.clear()
                              selectionAdapter.items.addAll(filtered)
                              // The strip shows the selected items in reverse order, and the
                              // scroll below moves to its last position.
                              selectionAdapter.items.reverse()
                          }
                          selectionAdapter.notifyDataSetChanged()
                          target.binding.recycler.scrollToPosition(target.videoVideoSelectionAdapter.getSelectedCount() - 1)
                          target.binding.importButton.text = "${target.getString(R.string.import_)} (${target.videoAdapter.getSelectedCount()})"
                          target.binding.importButton.background =
                              ContextCompat.getDrawable(
                                  target,
                                  R.drawable.rounded_bg_item_blue
                              )
                          target.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
                      }

                  }
                } else {
                    // Same toggle for photos. Here SelectedMedia.selectedImages is cleared at the
                    // start of the clear path, before the strip is updated.
                    if (target.photoAdapter.countSelected() > 0) {
                        target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box_outline))
                        SelectedMedia.selectedImages.clear()
                        val selectionAdapter = target.photoVideoSelectionAdapter
                        // Items of the adapter that are currently selected
                        val selectedImages = ArrayList<ImageItem>()
                        for (item in target.photoAdapter.items) {
                            if (target.photoAdapter.selectedPositions.containsKey(item.id.toInt())) {
                                selectedImages.add(item)
                            }
                        }
                        selectionAdapter.items.removeAll(selectedImages)
                        selectionAdapter.notifyDataSetChanged()
                        // Clear the selection
                        for (item in target.photoAdapter.items) {
                            if (target.photoAdapter.selectedPositions.containsKey(item.id.toInt())) {
                                target.photoAdapter.selectedPositions.remove(item.id.toInt())
                                target.photoAdapter.filteredItems.remove(item)
                            }
                        }
                        target.photoAdapter.notifyDataSetChanged()
                        target.binding.recycler.scrollToPosition(target.photoVideoSelectionAdapter.getSelectedCount() - 1)
                        target.binding.importButton.text = "${target.getString(R.string.import_)} (${target.photoAdapter.getSelectedCount()})"

                        if (target.photoAdapter.getSelectedCount() > 0) {
                            target.binding.importButton.background =
                                ContextCompat.getDrawable(
                                    target,
                                    R.drawable.rounded_bg_item_blue
                                )
                            target.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            target.binding.importButton.background =
                                ContextCompat.getDrawable(
                                    target,
                                    R.drawable.rounded_bg_item_light
                                )
                            target.binding.importButton.setTextColor(
                                ContextCompat.getColor(
                                    target,
                                    R.color.text_dark_color
                                )
                            )
                        }
                    } else {
                        // Selects every photo whose file exists, recording its index in
                        // selectedPositions and appending it to filteredItems.
                        target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box))
                        val photoAdapter = target.photoAdapter
                        // Select every item whose file still exists
                        for (i in 0 until photoAdapter.items.size) {
                            if (File(photoAdapter.items[i].path).exists()) {
                                val item = photoAdapter.items[i]
                                photoAdapter.selectedPositions[item.id.toInt()] = i
                                photoAdapter.filteredItems.add(item)
                            }
                        }
                        photoAdapter.notifyDataSetChanged()
                        val filtered = target.photoSelection?.let { it1 -> target.photoAdapter.filterSelected(it1) }
                        if (filtered != null) {
                            SelectedMedia.selectedImages.addAll(filtered)
                        }
                        if (filtered != null && filtered.isEmpty()) {
                            target.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(target, R.drawable.check_box_outline))
                        } else {
                            val selectionAdapter = target.photoVideoSelectionAdapter
                            // filterSelected is called again with photoSelection, and this second
                            // result refills the strip, reversed. Only the first result is added
                            // to SelectedMedia.
                            val refreshed = target.photoSelection?.let { it1 ->
                                target.photoAdapter.filterSelected(
                                    it1
                                )
                            }
                            if (refreshed != null) {
                                selectionAdapter.items.clear()
                                selectionAdapter.items.addAll(refreshed)
                                selectionAdapter.items.reverse()
                            }
                            selectionAdapter.notifyDataSetChanged()
                            target.binding.recycler.scrollToPosition(target.photoVideoSelectionAdapter.getSelectedCount() - 1)
                            target.binding.importButton.text =
                                "${target.getString(R.string.import_)} (${target.photoAdapter.getSelectedCount()})"
                            target.binding.importButton.background =
                                ContextCompat.getDrawable(
                                    target,
                                    R.drawable.rounded_bg_item_blue
                                )
                            target.binding.importButton.setTextColor(Color.parseColor("#ffffff"))
                        }

                    }
                }
            }

            14 -> {  // MediaActivity
                target as MediaActivity
                // isDeleteAllowed gates the dialog, so a rejected tap shows nothing.
                if (target.isDeleteAllowed()) {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(target)
                    val binding = BottomSheetDeleteVaultBinding.inflate(target.layoutInflater)
                    builder.setView(binding.root)
                    val dlg = builder.create()
                    // The layout's own texts are kept for "photo". Any other mediaType switches
                    // the title and description to the video wording.
                    if (target.mediaType != "photo") {
                        binding.textView37.text = target.getString(R.string.delete_video)
                        binding.tvDesc.text = target.getString(R.string.do_you_realy_want_to_delete)
                    }
                    // Delete runs ActionClickListener with code 3 on this activity, and cancel
                    // uses DismissDialogListener with code 2.
                    binding.btnDelete.setOnClickListener(ActionClickListener(dlg, target, 3))
                    binding.btnCancel.setOnClickListener(DismissDialogListener(dlg, 2))
                    dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    if (!target.isDestroyed) {
                        dlg.show()
                    }
                }
            }

            else -> {   // ScreenSlidePageFragment: toggle the controls while paused
                // Reached by action 11, 12 and every code above 14.
                target as ScreenSlidePageFragment
                target.player?.let {
                    // Nothing happens when there is no player or while it is playing. When paused,
                    // a tap hides or shows both bars together, judged only by bottomLayout's
                    // visibility; topNav is set to match.
                    if (!it.isPlaying) {
                        if (target.bottomLayout.visibility == View.VISIBLE) {
                            target.bottomLayout.visibility = View.GONE
                            target.topNav.visibility = View.GONE
                        } else {
                            target.bottomLayout.visibility = View.VISIBLE
                            target.topNav.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }
}
