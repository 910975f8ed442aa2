/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * takes a target object and an integer kind, and onClick casts target to the type that kind
 * expects before acting on it. Kinds 1 to 10 each serve one screen, dialog or sheet. Every other
 * value, including 0 and negatives, falls to the media-selection branch for MediaActivity. Nothing
 * is kept between clicks beyond the two constructor values, so all state read or changed lives on
 * the target or in shared objects such as Utils and SelectedMedia. A target whose class does not
 * match its kind makes the cast throw ClassCastException at click time, not at construction.
 */
package app.ui.clicks

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.lock.listeners.ClickDispatcher
import app.lock.listeners.DialogClickListener
import app.lock.sheets.FingerprintRegisterSheet
import app.lock.sheets.PermissionBottomSheet
import app.lock.sheets.PreventFileLossBottomSheet
import app.locker.utils.Utils
import home.ControlVisibilityListener
import app.ui.home.HomeFragment
import app.ui.home.VaultVideoFragment
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity
import applock.applocker.lockapp.password.locker.ui.activities.IntruderDetailActivity
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity
import applock.applocker.lockapp.password.locker.ui.activities.WelcomeActivity
import selection.SelectedMedia
import com.media.gallery.ui.activities.MediaActivity
import databinding.ConfirmDialogBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * The kind is fixed at construction, so a view that needs different behaviour needs a new
 * listener.
 */
class ClickDispatcher3(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Called on the main thread for each click; the early returns in kinds 9 and 10 end the method
     * just as leaving the when block would.
     */
    override fun onClick(v: View) {
        // Each branch casts target with as, so the caller must keep each kind paired with its
        // target type.
        when (kind) {
            1 -> {
                // Kind 1 shares the intruder images picked in the adapter, or shows a short toast
                // when none are picked.
                val intruderActivity = target as IntruderActivity
                val selected = intruderActivity.adapter.getSelectedIntruders()
                if (selected.size == 0) {
                    Toast.makeText(
                        intruderActivity,
                        intruderActivity.getString(R.string.choose_atleast_one_image),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Selection mode closes before the chooser opens: the selection is read first,
                    // then cleared, the select-all box returns to its outline icon, the selection
                    // bar hides and the header shows again.
                    val uris = ArrayList<Uri>()
                    intruderActivity.adapter.clearSelection()
                    intruderActivity.binding.selectAllCheckBox
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                intruderActivity,
                                R.drawable.ic_check_box_outline
                            )
                        )
                    intruderActivity.binding.selectionLayout.setVisibility(View.GONE)
                    intruderActivity.binding.headerLayout.setVisibility(View.VISIBLE)
                    // Each file path becomes a content URI through FileProvider under the given
                    // authority, which must match a provider the app declares. A path outside that
                    // provider's configured roots makes getUriForFile throw
                    // IllegalArgumentException.
                    for (intruder in selected) {
                        uris.add(
                            FileProvider.getUriForFile(
                                intruderActivity,
                                "applock.applocker.lockapp.password.locker",
                                File(intruder.filePath)
                            )
                        )
                    }
                    try {
                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        intent.setType("*/*")
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        intruderActivity.startActivity(
                            Intent.createChooser(
                                intent,
                                intruderActivity.getString(R.string.share_using)
                            )
                        )
                    } catch (e: Exception) {
                        Log.e("VaultActivity", e.message.toString())
                    }
                }
            }

            2 -> {
                // Kind 2 just closes the intruder detail screen.
                val activity = target as IntruderDetailActivity
                activity.finish()
            }

            3 -> {
                // Kind 3 asks for confirmation on the photo viewer. An interstitial load starts
                // whenever App holds none, even if isClickAllowed then blocks the dialog.
                val activity = target as PhotoViewerActivity
                if ((activity.application as App).interAd == null) {
                    (activity.application as App).loadInterstitialAd()
                }
                if (activity.isClickAllowed()) {
                    val builder = AlertDialog.Builder(activity)
                    // The dialog's own inflated layout supplies both buttons. Yes goes to
                    // DialogClickListener with the dialog, the activity and 0, and no goes to
                    // ClickDispatcher with the dialog and 1.
                    val dialogBinding = ConfirmDialogBinding.inflate(activity.layoutInflater)
                    builder.setView(dialogBinding.root)
                    val dialog = builder.create()
                    dialogBinding.yesButton.setOnClickListener(
                        DialogClickListener(
                            dialog,
                            activity,
                            0
                        )
                    )
                    dialogBinding.noButton.setOnClickListener(
                        ClickDispatcher(
                            dialog,
                            1
                        )
                    )
                    val dialogWindow = dialog.window
                    // The window background is replaced so only the inflated layout's own shape
                    // shows around the content.
                    dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
                    // Showing a dialog for an activity that is already destroyed fails, so the
                    // show is skipped in that case.
                    if (!activity.isDestroyed) dialog.show()
                }
            }

            4 -> {
                // Kind 4 dismisses the AlertDialog passed in as target.
                val dialog = target as AlertDialog
                dialog.dismiss()
            }

            5 -> {
                // Kind 5 opens a web page from the welcome screen through a Custom Tabs VIEW
                // intent built by hand from extras.
                val activity = target as WelcomeActivity
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    // Under the Custom Tabs protocol, putting the session key with a null binder
                    // marks a VIEW intent as a custom tab request when no session is bound.
                    // Browsers without support just open the page normally.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        val extras = Bundle()
                        BundleCompat.putBinder(
                            extras,
                            "android.support.customtabs.extra.SESSION",
                            null
                        )
                        intent.putExtras(extras)
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                    intent.putExtras(Bundle())
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                    intent.setData(Uri.parse("https://legal.example/2022/07/terms-conditions.html"))
                    // If no app can handle the intent, startActivity throws
                    // ActivityNotFoundException, which the catch logs under the activity's tag.
                    ContextCompat.startActivity(activity, intent, null)
                } catch (e: Exception) {
                    Log.e(activity.logTag, "preparePrivacyText error: " + e.message)
                }
            }

            6 -> {
                // Kinds 6 and 8 only dismiss their bottom sheets.
                val sheet = target as FingerprintRegisterSheet
                sheet.dismiss()
            }

            7 -> {
                // Kind 7 checks whether the app may draw over other apps and, if it may not, sends
                // the user to the overlay permission settings.
                val sheet = target as PermissionBottomSheet
                // Without a context the permission counts as missing
                var hasDrawPermission = false
                // Below Android M the value stays true. On M and above with canDrawOverlays false,
                // API 26 re-checks the system-alert-window app op and counts as granted only for
                // MODE_ALLOWED, while other levels ask canDrawOverlays again and get false. So API
                // 30 without the grant gives false, and API 26 with the op allowed gives true.
                if (sheet.attachedContext != null) {
                    hasDrawPermission = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(sheet.attachedContext!!)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ) {
                        hasDrawPermission = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            // checkOpNoThrow returns a mode instead of throwing, and a null
                            // AppOpsManager counts as no permission.
                            val appOpsManager = sheet.attachedContext!!.getSystemService(
                                AppOpsManager::class.java
                            )
                            appOpsManager != null && appOpsManager.checkOpNoThrow(
                                "android:system_alert_window", Process.myUid(),
                                sheet.attachedContext!!.packageName
                            ) == AppOpsManager.MODE_ALLOWED
                        } else {
                            Settings.canDrawOverlays(sheet.attachedContext!!)
                        }
                    }
                }
                // The order is fixed: set Utils.isLocked, start the sheet's overlay watching on M
                // and above, then launch the settings screen with request code 2000 from the
                // sheet's context cast to Activity.
                if (!hasDrawPermission) {
                    Utils.isLocked = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) sheet.startOverlayWatching()
                    val overlayIntent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                    (sheet.attachedContext as Activity).startActivityForResult(overlayIntent, 2000)
                    // The sheet is dismissed 500 ms later on the main thread, so the settings
                    // screen is already launched by then. On M and above checkOverlayPermission is
                    // then set.
                    Handler(Looper.getMainLooper()).postDelayed({
                        sheet.dismiss()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            sheet.checkOverlayPermission = true
                        }
                    }, 500)
                }
            }

            8 -> {
                val sheet = target as PreventFileLossBottomSheet
                sheet.dismiss()
            }

            9 -> {
                // Kind 9 switches HomeFragment to the recommended tab. selectedTab becomes 1, the
                // empty view hides, the adapter receives recommendedApps and the list scrolls back
                // to its first row.
                val fragment = target as HomeFragment
                fragment.selectedTab = 1
                val binding = fragment.binding
                val emptyView: LinearLayout? = binding?.emptyView
                emptyView?.setVisibility(View.GONE)
                val adapter = fragment.adapter
                adapter?.updateList(fragment.recommendedApps)
                fragment.binding?.rvApp?.scrollToPosition(0)
                // The recommended tab gets the teal tint and white text, and its tint becomes null
                // when no context is attached. The general and locked tabs below lose their tint
                // and take the secondary text colour, so only the recommended tab looks selected.
                if (fragment.binding?.recommendedTab != null) {
                    var colorList: ColorStateList? = null
                    colorList = if (fragment.attachedContext != null) {
                        ContextCompat.getColorStateList(
                            fragment.attachedContext!!,
                            R.color.teal_200
                        )
                    } else null
                    fragment.binding!!.recommendedTab.setBackgroundTintList(colorList)
                    fragment.binding!!.recommendedTab.setTextColor(
                        ContextCompat.getColor(
                            fragment.attachedContext!!,
                            R.color.white_uc
                        )
                    )

                }
                if (fragment.binding?.generalTab != null) {
                    fragment.binding!!.generalTab.setBackgroundTintList(null)
                    fragment.binding!!.generalTab.setTextColor(
                        ContextCompat.getColor(
                            fragment.attachedContext!!,
                            R.color.secondary_text_variant
                        )
                    )
                }
                if (fragment.binding?.lockedTab != null) {
                    fragment.binding!!.lockedTab.setBackgroundTintList(null)
                    fragment.binding!!.lockedTab.setTextColor(
                        ContextCompat.getColor(
                            fragment.attachedContext!!,
                            R.color.secondary_text_variant
                        )
                    )
                }

                return
            }

            10 -> {
                // Kind 10 is the play/pause button of VaultVideoFragment, with three paths: first
                // play, pause while playing, and resume.
                val fragment = target as VaultVideoFragment

                // First play runs while isReady is false. A new ExoPlayer gets a progressive
                // source for the media's previewPath, built from a default data source with a
                // package-name user agent, default extractors, a DRM provider and a load-error
                // policy.
                if (!fragment.isReady) {
                    val exoPlayerBuilder = ExoPlayer.Builder(fragment.requireActivity())
                    fragment.player = exoPlayerBuilder.build()
                    val uri = Uri.parse(fragment.media.previewPath)
                    val dataSourceFactory = DefaultDataSourceFactory(
                        fragment.requireActivity(),
                        Util.getUserAgent(
                            fragment.requireActivity(),
                            fragment.requireActivity().packageName
                        )
                    )
                    val extractorsFactory = DefaultExtractorsFactory()
                    val drmProvider = DefaultDrmSessionManagerProvider()
                    val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                    val mediaItem = MediaItem.fromUri(uri)
                    val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setDrmSessionManagerProvider(drmProvider)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy)
                        .createMediaSource(mediaItem)
                    if (fragment.player != null) {
                        fragment.player!!.prepare(videoSource)
                    }
                    // The player is attached to the view and moved to resumePosition, so a stored
                    // position carries over. Autoplay is then requested through playWhenReady, and
                    // the fragment is registered as a player listener.
                    fragment.binding.playerView.setPlayer(fragment.player)
                    if (fragment.player != null) {
                        fragment.player!!.seekTo(fragment.resumePosition)
                    }
                    fragment.binding.playerView.findViewById<LinearLayout>(R.id.customController)
                        .setVisibility(View.VISIBLE)
                    fragment.binding.playerView.setControllerVisibilityListener(
                        ControlVisibilityListener(fragment)
                    )
                    if (fragment.player != null) {
                        fragment.player!!.playWhenReady = true
                    }
                    if (fragment.player != null) {
                        fragment.player!!.addListener(fragment)
                    }
                    fragment.binding.playPauseButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.ic_pause_video
                        )
                    )
                    return
                } else if (fragment.player != null && fragment.player!!.isPlaying) {
                    fragment.bottomLayout.setVisibility(View.VISIBLE)
                    fragment.topNav.setVisibility(View.VISIBLE)
                    if (fragment.player != null) {
                        fragment.player!!.playWhenReady = false
                    }
                    fragment.binding.playerView.hideController()
                    fragment.binding.playerView.setControllerShowTimeoutMs(0)
                    fragment.binding.playerView.setControllerHideOnTouch(false)
                    fragment.binding.playerView.findViewById<LinearLayout>(R.id.customController)
                        .setVisibility(View.GONE)
                    // The position is saved here so the resume path can seek back to it.
                    fragment.resumePosition = (fragment.player?.currentPosition)!!
                    fragment.binding.playPauseButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.ic_play_video
                        )
                    )
                    return
                } else {
                    // The resume path also runs when isReady is true but the player is null or
                    // paused. Playback seeks back to resumePosition, both bars hide, and the
                    // controller shows with a 4000 ms timeout and hides on touch.
                    if (fragment.player != null) {
                        fragment.player!!.seekTo(fragment.resumePosition)
                    }
                    fragment.bottomLayout.setVisibility(View.GONE)
                    fragment.topNav.setVisibility(View.GONE)
                    fragment.binding.playerView.showController()
                    fragment.binding.playerView.setControllerShowTimeoutMs(4000)
                    fragment.binding.playerView.setControllerHideOnTouch(true)
                    fragment.binding.playerView.findViewById<LinearLayout>(R.id.customController)
                        .setVisibility(View.VISIBLE)
                    if (fragment.player != null) {
                        fragment.player!!.playWhenReady = true
                    }
                    fragment.binding.playPauseButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.ic_pause_video
                        )
                    )
                    return
                }
            }

            else -> {
                // Any other kind toggles whether the item on the current ViewPager page is in the
                // shared SelectedMedia selection.
                val mediaActivity = target as MediaActivity
                // The test is case-sensitive because ignoreCase is false, and a null mediaType
                // becomes an empty string, so it goes to the video branch. For example, "photos"
                // picks photos but "Photo" picks videos.
                if ((mediaActivity.mediaType ?: "").contains(
                        "photo",
                        false
                    )
                ) {
                    // The pager position indexes photoItem directly, so the list must line up with
                    // the pages, and a position past its end throws IndexOutOfBoundsException.
                    val imageItem = mediaActivity.listModel.photoItem[mediaActivity.binding.viewPager.currentItem]
                    // A selected item is removed, its box shows the outline and selectedCount
                    // drops by one. An unselected item is added and the box is checked, and the
                    // count rises, for example from 3 to 4, with countText showing the new value.
                    if (SelectedMedia.selectedImages
                            .contains(imageItem)
                    ) {
                        SelectedMedia.selectedImages
                            .remove(imageItem)
                        mediaActivity.binding.checkIcon
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mediaActivity,
                                    R.drawable.ic_check_box_outline
                                )
                            )
                        mediaActivity.selectedCount -= 1
                        mediaActivity.binding.countText
                            .setText((mediaActivity.selectedCount).toString())
                    } else {
                        SelectedMedia.selectedImages
                            .add(imageItem)
                        mediaActivity.binding.checkIcon
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mediaActivity,
                                    R.drawable.ic_check_box
                                )
                            )
                        mediaActivity.selectedCount += 1
                        mediaActivity.binding.countText
                            .setText((mediaActivity.selectedCount).toString())
                    }
                } else {
                    // Videos follow the same toggle, using videoItem and
                    // SelectedMedia.selectedVideos at the same pager index.
                    val videoItem = mediaActivity.listModel.videoItem[mediaActivity.binding.viewPager.currentItem]
                    if (SelectedMedia.selectedVideos
                            .contains(videoItem)
                    ) {
                        SelectedMedia.selectedVideos
                            .remove(videoItem)
                        mediaActivity.binding.checkIcon
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mediaActivity,
                                    R.drawable.ic_check_box_outline
                                )
                            )
                        mediaActivity.selectedCount -= 1
                        mediaActivity.binding.countText
                            .setText((mediaActivity.selectedCount).toString())
                    } else {
                        SelectedMedia.selectedVideos
                            .add(videoItem)
                        mediaActivity.binding.checkIcon
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mediaActivity,
                                    R.drawable.ic_check_box
                                )
                            )
                        mediaActivity.selectedCount += 1
                        mediaActivity.binding.countText
                            .setText((mediaActivity.selectedCount).toString())
                    }
                }
            }
        }
    }
}
