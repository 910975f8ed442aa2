/*
 * Handles a tap on an app's lock toggle in the home list, written as an (App, Int) -> Unit so
 * HomeFragment can pass it as a callback. Without notification access it may queue the app and
 * then always shows the permission sheet. On Xiaomi devices without background-start permission it
 * shows that sheet instead. Otherwise a locked app opens a non-draggable bottom sheet with the
 * app's icon, a native ad and an unlock button, while an unlocked app is locked at once through
 * the view model, followed by a toast, a possible one-time rating dialog and an analytics event.
 * It reads and writes HomeFragment state: dialog, loadedNativeAd, prePermissionList and
 * prePermissionPos.
 */
package app.ui.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.App as LockerApp
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.databinding.LockedAppSheetBinding
import applock.applocker.lockapp.password.locker.databinding.RatingDialogBinding
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import app.adapter.AppClickListener
import app.ads.NativeAdHelper
import viewmodel.Logger
import app.lock.listeners.ClickDispatcher
import app.lock.listeners.CloseDialogClickListener
import app.lock.listeners.DismissDialogClickListener2
import app.lock.listeners.HomeRateUsRatingListener
import app.lock.listeners.RatingAnimationListener
import app.lock.listeners.RatingClickListener
import app.lock.listeners.SubmitRatingClickListener
import app.locker.permissions.isNotificationAccessEnabled
import app.locker.utils.MiuiPermissionUtil
import app.locker.utils.PrefsUtil
import app.rating.RatingDialogClickListener
import com.bumptech.glide.Glide
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class AppToggleHandler(private val fragment: HomeFragment) : (App, Int) -> Unit {
    override fun invoke(app: App, pos: Int) {

        // A null mContext counts as no access and leads to the permission branch.
        val isNotificationListenerActive =
            fragment.mContext?.let { it.applicationContext.isNotificationAccessEnabled() } ?: false
        if (isNotificationListenerActive) {
            // Locale.ROOT keeps the comparison independent of the device language, such as Turkish
            // casing rules.
            if (Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi" &&
                !MiuiPermissionUtil.isBackgroundStartAllowed(fragment.requireContext())
            ) {
                fragment.showStartBackgroundSheet()
            } else if (app.isLocked) {
                // An interstitial is requested only when the application object holds none, so a
                // cached one is not reloaded.
                if ((fragment.mContext?.applicationContext as LockerApp).interAd == null) {
                    (fragment.mContext?.applicationContext as LockerApp).loadInterstitialAd()
                }
                val context = fragment.context
                if (context != null) {
                    // Each tap builds a new dialog and stores it in fragment.dialog, replacing the
                    // earlier reference, so that listeners such as the close button act on this
                    // one.
                    fragment.dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                    val binding = LockedAppSheetBinding.inflate(
                        fragment.layoutInflater
                    )
                    // Expanded and not draggable, so the sheet opens fully and cannot be swiped
                    // away.
                    fragment.dialog?.behavior?.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                    fragment.dialog?.window?.navigationBarColor = ContextCompat.getColor(
                        fragment.requireActivity(),
                        R.color.purple_500
                    )
                    fragment.dialog?.setContentView(binding.root)

                    Glide.with(fragment).load(app.icon)
                        .override(100, 100).error(R.drawable.no_image)
                        .into(binding.ivAppIcon)
                    binding.tvAppName.text = app.name

                    // A native ad already held by the fragment is reused; only when none is held
                    // is a new load started for the ad container.
                    if (fragment.loadedNativeAd == null) {
                        NativeAdHelper.loadNativeAd(
                            fragment.requireContext(),
                            binding.adContainer,
                            R.layout.native_ad_small,
                            ADUnitPlacements.MM_NATIVE_TOP,
                            true,
                            LoadedNativeAdSetter(fragment),
                            EmptyUnitCallback
                        )

                    } else {
                        val adView = NativeAdHelper.inflateNativeAdView(
                            fragment.requireContext(),
                            R.layout.native_ad_small
                        )

                        // If inflation returns null, the container is left unchanged and no ad is
                        // shown.
                        if (adView != null) {
                            // clear and populate
                            binding.adContainer.removeAllViews()
                            fragment.loadedNativeAd?.let { NativeAdHelper.populateNativeAdView(it, adView) }
                            binding.adContainer.addView(adView)
                            binding.adContainer.visibility = View.VISIBLE

                        }
                    }
                    binding.btnUnlock.setOnClickListener(AppClickListener(fragment, app, pos, 1))

                    // The dialog was assigned a few lines above on the same thread, so the
                    // non-null assertion holds here.
                    binding.btnClose.setOnClickListener(ClickDispatcher(fragment.dialog!!, 2))

                    // transparent dialog background
                    fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                    val activity = fragment.activity
                    // The sheet is shown only while the activity still exists, which avoids
                    // opening a window for a destroyed activity.
                    if (activity != null && !activity.isDestroyed) {
                        fragment.dialog?.show()
                    }
                }
            } else {
                // The new state is stored in the model object first and then passed to the view
                // model with the app's id.
                app.isLocked = true
                fragment.viewModel?.updateLockStatus(app.id, app.isLocked)

                // The app named "System UI" also mirrors its lock state into the
                // "is_recent_app_enable" preference.
                if (app.name == "System UI") {
                    PrefsUtil.putBoolean(fragment.requireContext(), "is_recent_app_enable", app.isLocked)
                }
                if (app.isLocked) {
                    fragment.activity?.apply {
                        Toast.makeText(this, "${app.name} ${fragment.getString(R.string.locked)}", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    fragment.activity?.apply {
                        Toast.makeText(this, "${app.name} ${fragment.getString(R.string.unlocked)}", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // The rating prompt appears only when "IS_RATED_ON_LOCK" is true in the
                // default-named preferences and "is_rated" is false; for example, true and false
                // shows it, while true and true does not.
                fragment.activity?.let { context ->
                    val sharedPreferences = context.getSharedPreferences("${context.packageName}_preferences",
                        Context.MODE_PRIVATE)
                    val isRated = sharedPreferences.getBoolean("IS_RATED_ON_LOCK", false)
                    if (isRated && !PrefsUtil.getBoolean(context, "is_rated")) {
                        val ratingsBuilder =
                            androidx.appcompat.app.AlertDialog.Builder(context as MainActivity)
                        val ratingDialogBinding =
                            RatingDialogBinding.inflate(
                                context.layoutInflater
                            )
                        ratingsBuilder.setView(ratingDialogBinding.root)
                        val ratingsDialog: androidx.appcompat.app.AlertDialog =
                            ratingsBuilder.create()
                        ratingDialogBinding.btnNotNow.setOnClickListener(
                            RatingDialogClickListener(ratingsDialog, context, 1)
                        )
                        // The dialog starts with only the submit button visible; the not-now and
                        // rate buttons are hidden.
                        ratingDialogBinding.btnSubmit.visibility = View.VISIBLE
                        ratingDialogBinding.btnNotNow.visibility = View.GONE
                        ratingDialogBinding.btnRateUs.visibility = View.GONE
                        context.disableRateButton(ratingDialogBinding)
                        ratingDialogBinding.animationView.addAnimatorListener(RatingAnimationListener(
                            ratingDialogBinding
                        ))
                        ratingDialogBinding.ivClose.setOnClickListener(
                            DismissDialogClickListener2(ratingsDialog, 1)
                        )

                        ratingDialogBinding.btnRateUs.setOnClickListener(
                            RatingClickListener(
                                context,
                                ratingsDialog,
                                ratingDialogBinding
                            )
                        )
                        ratingDialogBinding.ratingBar.setOnRatingChangeListener(
                            HomeRateUsRatingListener(
                                ratingDialogBinding,
                                context,
                                0
                            )
                        )
                        ratingDialogBinding.btnSubmit.setOnClickListener(SubmitRatingClickListener(
                            context,
                            ratingsDialog,
                            ratingDialogBinding
                        ))

                        ratingDialogBinding.btnNotNow.setOnClickListener(CloseDialogClickListener(ratingsDialog, 0))


                        // A transparent window background lets the layout's own shape show.
                        ratingsDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        if (!context.isDestroyed) {
                            ratingsDialog.show()

                        }
                        val sharedPreferences = context.getSharedPreferences("${context.packageName}_preferences",
                            Context.MODE_PRIVATE)
                        // The flag is cleared even when the dialog was not shown because the
                        // activity was destroyed, so the prompt is not offered again on the next
                        // lock.
                        sharedPreferences.edit().putBoolean("IS_RATED_ON_LOCK", false).apply()
                    }
                }

                fragment.mContext?.let {
                    Logger.logEvent(
                        it,
                        "app_locked"
                    )
                }
            }


        } else {
            // When "is_first_time_recommended_locked" is set, the tapped app is appended to
            // prePermissionList and its position overwrites prePermissionPos, so repeated taps can
            // add the same app more than once.
            if (PrefsUtil.getBoolean(
                    fragment.mContext,
                    "is_first_time_recommended_locked"
                )
            ) {
                fragment.prePermissionList.add(app)
                fragment.prePermissionPos = pos

            }
            // The permission sheet is shown on every tap made without notification access, whether
            // or not the app was queued.
            fragment.showPermissionSheet()

        }
    }

}
