/*
 * Handles a tap on an app row in SearchActivity. It first requires autostart permission and, on
 * Xiaomi devices, background-start permission, routing to a permission sheet when either is
 * missing. A locked app then gets a bottom sheet with its icon, name, a native ad and unlock and
 * cancel buttons; an unlocked app is locked at once in the repository on the IO dispatcher, after
 * which a toast and the row refresh run on the main thread.
 */
package app.lock.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ads.NativeAdHelper
import app.locker.utils.MiuiPermissionHelper
import app.locker.utils.PrefsUtil
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity
import com.bumptech.glide.Glide
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m2.LockedAppSheetBinding
import permission.AppUtils
import app.lock.sheets.PermissionBottomSheet

internal class AppItemClickHandler(
    private val activity: SearchActivity
) : (App, Int) -> Unit {

    override fun invoke(
        app: App,
        position: Int
    ) {
        // Done before any branch, so it happens even when a permission sheet is shown instead.
        activity.hideKeyboard()

        if (AppUtils.isAutostartAllowed(activity)) {

            // Xiaomi devices also need background-start permission; without it the method stops
            // here after showing that sheet, so neither locking nor the unlock sheet runs.
            if (AppUtils.isXiaomi()
                && !MiuiPermissionHelper.hasBackgroundStartPermission(activity)
            ) {
                activity.showBackgroundPermissionSheet()
                return
            }

            if (app.isLocked) {
                val application =
                    activity.application as applock.applocker.lockapp.password.locker.App

                // The interstitial is only requested when none is held on the Application, so
                // repeated taps do not start extra loads.
                if (application.interAd == null) {
                    application.loadInterstitialAd()
                }

                val bottomSheetDialog =
                    BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)

                val sheetBinding =
                    LockedAppSheetBinding.inflate(activity.layoutInflater)

                bottomSheetDialog.setContentView(sheetBinding.root)

                Glide.with(activity)
                    .load(app.icon)
                    .override(100, 100)
                    .error(R.drawable.no_image)
                    .into(sheetBinding.appIcon)

                sheetBinding.appName.text = app.name

                // The first sheet loads the ad into its container and caches it on the activity
                // through the callback; later sheets reuse the cached ad in a freshly inflated
                // view.
                if (activity.nativeAd == null) {
                    NativeAdHelper.loadNativeAd(
                        activity = activity,
                        adContainer = sheetBinding.adContainer,
                        layoutId = R.layout.native_ad_small,
                        adUnitId = ADUnitPlacements.MM_NATIVE_TOP,
                        shouldShimmer = true,
                        onSingleAdReady = {
                            activity.nativeAd = it
                        }
                    )
                } else {
                    val nativeAdView =
                        NativeAdHelper.createNativeAdView(
                            context = activity,
                            layoutRes = R.layout.native_ad_small
                        )

                    // If no view could be created the container is left unchanged.
                    if (nativeAdView != null) {
                        sheetBinding.adContainer.removeAllViews()
                        activity.nativeAd?.let {
                            NativeAdHelper.populateNativeAdView(it, nativeAdView)
                        }
                        sheetBinding.adContainer.addView(nativeAdView)
                        sheetBinding.adContainer.visibility = View.VISIBLE
                    }
                }

                sheetBinding.unlockButton.setOnClickListener(
                    UnlockOrSelectClickListener(
                        bottomSheetDialog,
                        activity,
                        app,
                        position
                    )
                )

                sheetBinding.cancelButton.setOnClickListener(
                    ClickDispatcher(bottomSheetDialog, 2)
                )

                // Clears the window background so only the sheet layout's own background is drawn.
                bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Skips showing when the activity was destroyed while the sheet was being built.
                if (!activity.isDestroyed) {
                    bottomSheetDialog.show()
                }

            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // Exact name match: locking this entry also sets the is_recent_app_enable
                    // preference.
                    if (app.name == "System UI") {
                        PrefsUtil.putBoolean(activity, "is_recent_app_enable", true)
                    }

                    activity.viewModel.repository.updateLockStatus(app.id, true)

                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            activity,
                            "${app.name} ${activity.getString(R.string.locked)}",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Updates the adapter's in-memory item at the tapped position so the row
                        // redraws as locked without reloading the list.
                        val lockedApp = activity.adapter.filteredApps[position]
                        lockedApp.isLocked = true
                        activity.adapter.notifyItemChanged(position)
                    }
                }
            }

        } else {
            // Tells the permission sheet which screen opened it.
            val bundle = Bundle()
            bundle.putString("activityName", "SearchActivity")

            val permissionSheet = PermissionBottomSheet()
            permissionSheet.arguments = bundle
            activity.permissionSheet = permissionSheet
            permissionSheet.show(activity.supportFragmentManager, "PermissionBottomSheet")
        }
    }
}
