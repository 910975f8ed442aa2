/*
 * Routes a click to one of fifteen behaviours, picked by an integer code fixed at construction, on
 * a target object whose expected type depends on that code. onClick casts the target to that type
 * and then reads and writes the screen's own fields directly: bindings, adapters, flags and the
 * video player. Every such field is checked as it is read, and one that is still null raises
 * UninitializedPropertyAccessException naming it. A target whose type does not match the code
 * fails with ClassCastException at the cast. Every code outside 0 to 13 reaches the video
 * play/pause handler.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.adapter.IntruderAdapter;
import app.adapter.VaultAdapter;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.VaultMedia;
import applock.applocker.lockapp.password.locker.service.LockService;
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity;
import applock.applocker.lockapp.password.locker.ui.activities.ForgotPasswordActivity;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.PermissionGuideActivity;
import applock.applocker.lockapp.password.locker.ui.activities.PermissionTransparentActivity;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;


import com.media.gallery.ui.activities.GalleryActivity;

import databinding.IconCamouflageBinding;
import databinding.IntruderBinding;
import databinding.MainBinding;
import databinding.ScreenSlidePageBinding;
import databinding.VaultBinding;

import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import app.ui.home.ImageSlideFragment;


import app.media.adapter.ImageAdapter;
import app.media.adapter.SelectedAdapter;
import app.media.adapter.VideoAdapter;
import app.media.adapter.VideoSelectionAdapter;

import gallerybinding.GalleryBinding;

import media.MediaItem;

import permission.AutoStartHelper;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


import app.lock.sheets.PermissionBottomSheet;
import app.lock.sheets.SecurityQuestionSheet;
import app.lock.sheets.StartBackgroundSheet;
import app.lock.sheets.StoragePermissionSheet;

import slides.ControllerVisibilityHandler;
import ui.slide.ScreenSlidePageFragment;

import app.lock.listeners.VaultShareJob;

import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

/**
 * Click listener shared by several screens; {@code kind} picks the handler and
 * {@code target} is the screen or window it acts on.
 * Kind codes:
 *  0  LockOverlayWindow - forgot password
 *  1  CheckActivity - finish
 *  2  IconCamouflageActivity - select the second calculator icon
 *  3  IntruderActivity - cancel selection
 *  4  LockActivity - forgot password
 *  5  MainActivity - show overlay layout
 *  6  PermissionTransparentActivity - finish
 *  7  VaultActivity - act on selected media
 *  8  StoragePermissionSheet - dismiss
 *  9  PermissionBottomSheet - autostart
 * 10  SecurityQuestionSheet - dismiss
 * 11  StartBackgroundSheet - dismiss
 * 12  ImageSlideFragment - toggle top and bottom bars
 * 13  GalleryActivity - clear selection or leave
 * other  ScreenSlidePageFragment - play/pause
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick. The field is final, so one instance performs the same
     * action for every click it receives.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside each branch, so the creator must pass the type that matches
     * kind. For example, kind 4 needs a LockActivity and kind 12 an ImageSlideFragment.
     */
    public final Object target;

    /**
     * Target comes first and kind second. Nothing is checked here, so a wrong pairing only shows
     * up as an exception on the first click.
     */
    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * No branch reads the clicked view v; the outcome depends only on kind and the current state
     * of target.
     */
    @Override
    public final void onClick(View v) {
        // Every case leaves through break or a thrown exception, so none falls through into the
        // next. Cases 12 and 13 break inside each inner branch instead of after it.
        switch (kind) {
            case 0: {
                // The overlay's context is the lock service rather than an activity, and the cast
                // to LockService below relies on that.
                LockOverlayWindow overlay = (LockOverlayWindow) target;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context rather than an activity. EXCLUDE_FROM_RECENTS keeps this screen out of
                // the recent-apps list.
                Intent intent = new Intent(overlay.context, ForgotPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                LockService service = (LockService) overlay.context;
                // Overwrites the service's record of the last foreground app with a fixed value
                // before the forgot-password screen opens.
                service.setLastForegroundApp("tysfg");
                String packageName = service.getPackageName();
                // When the app being unlocked is this app itself, the screen receives
                // isMyPackage=true. For any other package the extra is simply absent, not false.
                if (Intrinsics.areEqual(overlay.getCurrentPackage(), packageName)) {
                    intent.putExtra("isMyPackage", true);
                }
                overlay.context.startActivity(intent);
                // The overlay window is closed right after the launch on every click; nothing
                // waits for the new screen to appear.
                overlay.closeWindow();
                break;
            }
            case 1: {
                // Kinds 1 and 6 both just finish their activity, and neither sets a result.
                CheckActivity activity = (CheckActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 2: {
                IconCamouflageActivity activity = (IconCamouflageActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // If currentIcon already equals calculator_2, picking it again disables save and
                // shows the greyed save drawable. Any other current icon enables save with the
                // normal drawable.
                if (activity.currentIcon == R.drawable.calculator_2) {
                    // The binding is re-read and checked before every use. If it is unset,
                    // UninitializedPropertyAccessException is thrown naming "binding", and no
                    // later view in this branch is touched.
                    IconCamouflageBinding iconCamouflageBinding = activity.binding;
                    if (iconCamouflageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    iconCamouflageBinding.saveButton.setEnabled(false);
                    IconCamouflageBinding iconCamouflageBinding2 = activity.binding;
                    if (iconCamouflageBinding2 != null) {
                        iconCamouflageBinding2.saveButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_icon_save_disabled));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    IconCamouflageBinding iconCamouflageBinding3 = activity.binding;
                    if (iconCamouflageBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    iconCamouflageBinding3.saveButton.setEnabled(true);
                    IconCamouflageBinding iconCamouflageBinding4 = activity.binding;
                    if (iconCamouflageBinding4 != null) {
                        iconCamouflageBinding4.saveButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_icon_save));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                IconCamouflageBinding iconCamouflageBinding5 = activity.binding;
                if (iconCamouflageBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Afterwards exactly this icon's check mark is visible. The default mark and marks
                // 1 and 3 through 9 are hidden, which gives a single-choice list.
                iconCamouflageBinding5.calculator2Check.setVisibility(View.VISIBLE);
                IconCamouflageBinding iconCamouflageBinding6 = activity.binding;
                if (iconCamouflageBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding6.checkDefault.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding7 = activity.binding;
                if (iconCamouflageBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding7.check1.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding8 = activity.binding;
                if (iconCamouflageBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding8.check3.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding9 = activity.binding;
                if (iconCamouflageBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding9.check4.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding10 = activity.binding;
                if (iconCamouflageBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding10.check5.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding11 = activity.binding;
                if (iconCamouflageBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding11.check6.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding12 = activity.binding;
                if (iconCamouflageBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding12.check7.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding13 = activity.binding;
                if (iconCamouflageBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding13.check8.setVisibility(View.INVISIBLE);
                IconCamouflageBinding iconCamouflageBinding14 = activity.binding;
                if (iconCamouflageBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconCamouflageBinding14.check9.setVisibility(View.INVISIBLE);
                // Only records the choice on the activity, as the drawable id and a matching alias
                // string. Nothing in this branch changes the launcher icon itself.
                activity.selectedIcon = R.drawable.calculator_2;
                activity.selectedAlias = "com.domobile.applockwatcher.calculator2";
                break;
            }
            case 3: {
                // Leaves selection mode: the adapter's selection is cleared, the select-all box
                // goes back to the empty outline, and the selection bar is swapped for the normal
                // header.
                IntruderActivity activity = (IntruderActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                IntruderAdapter intruderAdapter = activity.adapter;
                if (intruderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The adapter is cleared before any view changes, so an unset binding below still
                // leaves the selection already emptied.
                intruderAdapter.clearSelection();
                IntruderBinding intruderBinding = activity.binding;
                if (intruderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                intruderBinding.selectAllCheckBox.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_check_box_outline));
                IntruderBinding intruderBinding2 = activity.binding;
                if (intruderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                intruderBinding2.selectionLayout.setVisibility(View.GONE);
                IntruderBinding intruderBinding3 = activity.binding;
                if (intruderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                intruderBinding3.headerLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                LockActivity activity = (LockActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When isActionAllowed returns false the click is ignored entirely. The debug log
                // line is written only for accepted clicks.
                if (activity.isActionAllowed()) {
                    Log.d(activity.logTag, "rapicdClick callback");
                    Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                    // isFromSplash and isMyPackage are set independently, so the new screen may
                    // receive both, either or neither.
                    if (activity.fromSplash) {
                        intent.putExtra("isFromSplash", true);
                    }
                    String packageName = activity.getPackageName();
                    // targetPackage is compared with this app's own package name. A null
                    // targetPackage is simply unequal, so the extra is left out.
                    if (Intrinsics.areEqual(activity.targetPackage, packageName)) {
                        intent.putExtra("isMyPackage", true);
                    }
                    activity.startActivity(intent);
                    // The lock screen finishes after the launch, which removes it from the back
                    // stack beneath the forgot-password screen.
                    activity.finish();
                }
                break;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only reveals contentLayout; this handler never hides it again.
                MainBinding mainBinding = activity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding.contentLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                PermissionTransparentActivity activity = (PermissionTransparentActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 7: {
                VaultActivity activity = (VaultActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isClickAllowed gates the whole action. When it returns false, neither the toast
                // nor the share steps run.
                if (activity.isClickAllowed()) {
                    VaultAdapter vaultAdapter = activity.photoVaultAdapter;
                    if (vaultAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                        throw null;
                    }
                    // With nothing selected, the toast depends on getMediaType. Exactly "photo"
                    // gives the image message; any other value, including null, gives the video
                    // message.
                    if (vaultAdapter.getSelectedItems().size() == 0) {
                        String mediaType = activity.getMediaType();
                        if (Intrinsics.areEqual(mediaType, "photo")) {
                            Toast.makeText(activity, activity.getString(R.string.choose_atleast_one_image), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast makeText = Toast.makeText(activity, activity.getString(R.string.choose_atleast_one_video), Toast.LENGTH_SHORT);
                            if (makeText != null) {
                                makeText.show();
                            }
                        }
                    } else {
                        // The old list must already be set, or
                        // UninitializedPropertyAccessException is thrown naming "list". It is
                        // cleared before the field is pointed at the adapter's selected items.
                        ArrayList<VaultMedia> mediaList = activity.mediaList;
                        if (mediaList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("list");
                            throw null;
                        }
                        mediaList.clear();
                        VaultAdapter vaultAdapter2 = activity.photoVaultAdapter;
                        if (vaultAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                            throw null;
                        }
                        // The selection is read into mediaList before clearSelection runs below.
                        // Swapping these steps would read the selection only after it had been
                        // cleared.
                        activity.mediaList = vaultAdapter2.getSelectedItems();
                        // Starts empty and goes to the background job together with the activity,
                        // which receives it as an argument.
                        ArrayList<Uri> uris = new ArrayList<>();
                        VaultAdapter vaultAdapter3 = activity.photoVaultAdapter;
                        if (vaultAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                            throw null;
                        }
                        vaultAdapter3.clearSelection();
                        VaultBinding vaultBinding = activity.binding;
                        if (vaultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // loadingLayout becomes visible here, and this handler never hides it
                        // again.
                        vaultBinding.loadingLayout.setVisibility(View.VISIBLE);
                        VaultBinding vaultBinding2 = activity.binding;
                        if (vaultBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The select-all box, selection bar and header are reset the same way as
                        // when selection mode is cancelled on the intruder screen.
                        vaultBinding2.selectAllCheckBox.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_check_box_outline));
                        VaultBinding vaultBinding3 = activity.binding;
                        if (vaultBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding3.selectionLayout.setVisibility(View.GONE);
                        VaultBinding vaultBinding4 = activity.binding;
                        if (vaultBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding4.headerLayout.setVisibility(View.VISIBLE);
                        // The job runs on the IO dispatcher in the activity's lifecycle scope, so
                        // it is cancelled if the activity is destroyed. All the view changes above
                        // have already been made on the UI thread before it starts.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new VaultShareJob(activity, uris, null));
                    }
                }
                break;
            }
            case 8: {
                // Kinds 8, 10 and 11 follow one pattern: dismiss the sheet first, then notify its
                // listener. A null listener only skips the callback.
                StoragePermissionSheet storagePermissionSheet = (StoragePermissionSheet) target;
                Intrinsics.checkNotNullParameter(storagePermissionSheet, "this$0");
                storagePermissionSheet.dismiss();
                StoragePermissionSheet.StoragePermissionListener storagePermissionListener = storagePermissionSheet.listener;
                if (storagePermissionListener != null) {
                    // The listener is called after dismiss, with the same fixed argument on every
                    // click.
                    storagePermissionListener.onResult("");
                    break;
                }
                break;
            }
            case 9: {
                PermissionBottomSheet permissionBottomSheet = (PermissionBottomSheet) target;
                Intrinsics.checkNotNullParameter(permissionBottomSheet, "this$0");
                // The whole branch is skipped once is_autostart_enabled is stored as true. That
                // value is written only on the settings path below, not when the guide is shown.
                if (!PrefsUtil.getBoolean(permissionBottomSheet.getContext(), "is_autostart_enabled")) {
                    // Sets the shared static Utils.isLocked to true on every click that passes the
                    // preference check, before either screen is opened.
                    Utils.isLocked = true;
                    // showGuide stays false when getContext returns null, which sends control to
                    // the settings branch further down.
                    boolean showGuide = false;
                    Context context = permissionBottomSheet.getContext();
                    if (context != null) {
                        boolean found = false;
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                            // Flag 1 asks for the package's activities to be included, as the
                            // null-check message names GET_ACTIVITIES. If the package is not
                            // installed, NameNotFoundException is caught and found stays false.
                            PackageInfo packageInfo = packageManager.getPackageInfo("com.miui.securitycenter", 1);
                            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag\u2026geManager.GET_ACTIVITIES)");
                            ActivityInfo[] activityInfoArr = packageInfo.activities;
                            Intrinsics.checkNotNullExpressionValue(activityInfoArr, "packageInfo.activities");
                            // Linear scan that stops at the first activity whose class name
                            // matches. For example, with three activities and a match at index 1,
                            // it checks indexes 0 and 1, sets found and exits.
                            int length = activityInfoArr.length;
                            int index = 0;
                            while (true) {
                                if (index >= length) {
                                    break;
                                } else if (activityInfoArr[index].name.equals("com.miui.permcenter.autostart.AutoStartManagementActivity")) {
                                    found = true;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        } catch (PackageManager.NameNotFoundException unused) {
                        }
                        // Without the MIUI autostart screen the in-app guide is shown instead
                        if (!found) {
                            showGuide = true;
                        }
                    }
                    if (showGuide) {
                        // The guide is launched from the host activity rather than the sheet. If
                        // the sheet is detached and getActivity returns null, the click does
                        // nothing further.
                        ComponentActivity activity = permissionBottomSheet.getActivity();
                        if (activity != null) {
                            Intent intent2 = new Intent(permissionBottomSheet.getContext(), PermissionGuideActivity.class);
                            // The guide receives the sheet's activityName. Its result is delivered
                            // to the host activity with request code 7, not to the sheet.
                            intent2.putExtra("activityName", permissionBottomSheet.activityName);
                            activity.startActivityForResult(intent2, 7);
                            break;
                        }
                    } else {
                        // The preference is saved before the settings screen opens, so later
                        // clicks on this sheet do nothing even if the user leaves settings without
                        // changing anything.
                        PrefsUtil.putBoolean(permissionBottomSheet.getContext(), "is_autostart_enabled", true);
                        // requireActivity throws IllegalStateException if the sheet is no longer
                        // attached to an activity.
                        new AutoStartHelper().openAutoStartSettings(permissionBottomSheet.requireActivity());
                    }
                }
                break;
            }
            case 10: {
                SecurityQuestionSheet securityQuestionSheet = (SecurityQuestionSheet) target;
                Intrinsics.checkNotNullParameter(securityQuestionSheet, "this$0");
                securityQuestionSheet.dismiss();
                // The sheet is always dismissed. onCancel is reported only when forgotPassword is
                // set and a listener exists.
                if (securityQuestionSheet.forgotPassword) {
                    SecurityQuestionSheet.SecurityQuestionListener securityQuestionListener = securityQuestionSheet.listener;
                    if (securityQuestionListener != null) {
                        securityQuestionListener.onCancel();
                        break;
                    }
                }
                break;
            }
            case 11: {
                StartBackgroundSheet startBackgroundSheet = (StartBackgroundSheet) target;
                Intrinsics.checkNotNullParameter(startBackgroundSheet, "this$0");
                startBackgroundSheet.dismiss();
                StartBackgroundSheet.BackgroundListener backgroundListener = startBackgroundSheet.listener;
                if (backgroundListener != null) {
                    // Same order as kind 8: dismiss first, then call the listener with a fixed
                    // argument when one is set.
                    backgroundListener.onBackgroundSelected("");
                    break;
                }
                break;
            }
            case 12: {
                ImageSlideFragment imageSlideFragment = (ImageSlideFragment) target;
                Intrinsics.checkNotNullParameter(imageSlideFragment, "this$0");
                // topNav's visibility alone drives the toggle. If it is GONE or INVISIBLE, both
                // bars become VISIBLE; if it is VISIBLE, both become GONE. This brings
                // bottomLayout back in step with topNav even if the two had drifted apart.
                ViewGroup viewGroup = imageSlideFragment.topNav;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topNav");
                    throw null;
                }
                if (!(viewGroup.getVisibility() == View.VISIBLE)) {
                    viewGroup.setVisibility(View.VISIBLE);
                    ViewGroup viewGroup2 = imageSlideFragment.bottomLayout;
                    if (viewGroup2 != null) {
                        viewGroup2.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");
                        throw null;
                    }
                } else {
                    viewGroup.setVisibility(View.GONE);
                    ViewGroup viewGroup3 = imageSlideFragment.bottomLayout;
                    if (viewGroup3 != null) {
                        viewGroup3.setVisibility(View.GONE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");
                        throw null;
                    }
                }
            }
            case 13: {
                GalleryActivity galleryActivity = (GalleryActivity) target;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                // A mediaType of exactly "video" selects the video adapters. Any other value, null
                // included, uses the photo adapters in the else branch.
                if (Intrinsics.areEqual(galleryActivity.mediaType, "video")) {
                    VideoAdapter videoAdapter = galleryActivity.videoAdapter;
                    if (videoAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                        throw null;
                    }
                    // Acts like back: if any item is selected, the click only clears the selection
                    // and stays on the screen. With nothing selected, it calls exitGallery.
                    if (videoAdapter.getSelectedCount() > 0) {
                        VideoAdapter videoAdapter2 = galleryActivity.videoAdapter;
                        if (videoAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                            throw null;
                        }
                        // selectedItems and filteredItems are both emptied before
                        // notifyDataSetChanged, so the grid redraws once with nothing checked.
                        videoAdapter2.selectedItems.clear();
                        videoAdapter2.filteredItems.clear();
                        videoAdapter2.notifyDataSetChanged();
                        GalleryBinding galleryBinding = galleryActivity.binding;
                        if (galleryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The import label is reset to the import_ string followed by " (0)", and
                        // its background to the light rounded drawable, matching the empty
                        // selection.
                        galleryBinding.importButton.setText(galleryActivity.getString(R.string.import_) + " (0)");
                        GalleryBinding galleryBinding2 = galleryActivity.binding;
                        if (galleryBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        galleryBinding2.importButton.setBackground(androidx.core.content.ContextCompat.getDrawable(galleryActivity, R.drawable.rounded_bg_item_light));
                        // The strip of picked videos is emptied and refreshed so it agrees with
                        // the cleared grid adapter.
                        VideoSelectionAdapter videoVideoSelectionAdapter = galleryActivity.videoVideoSelectionAdapter;
                        if (videoVideoSelectionAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoVideoSelectionAdapter");
                            throw null;
                        }
                        videoVideoSelectionAdapter.items.clear();
                        videoVideoSelectionAdapter.notifyDataSetChanged();
                        GalleryBinding galleryBinding3 = galleryActivity.binding;
                        if (galleryBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The select-all box goes back to the empty outline, so the next tap on it
                        // starts from the unselected state.
                        galleryBinding3.selectAllCheckBox.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(galleryActivity, R.drawable.check_box_outline));
                        break;
                    } else {
                        galleryActivity.exitGallery();
                        break;
                    }
                } else {
                    ImageAdapter imageAdapter = galleryActivity.photoAdapter;
                    if (imageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
                        throw null;
                    }
                    // Same steps as the video branch, applied to the photo adapter and the photo
                    // selection strip.
                    if (imageAdapter.getSelectedCount() > 0) {
                        ImageAdapter imageAdapter2 = galleryActivity.photoAdapter;
                        if (imageAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
                            throw null;
                        }
                        imageAdapter2.selectedItems.clear();
                        imageAdapter2.filteredItems.clear();
                        imageAdapter2.notifyDataSetChanged();
                        GalleryBinding galleryBinding4 = galleryActivity.binding;
                        if (galleryBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        galleryBinding4.importButton.setText(galleryActivity.getString(R.string.import_) + " (0)");
                        GalleryBinding galleryBinding5 = galleryActivity.binding;
                        if (galleryBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        galleryBinding5.importButton.setBackground(androidx.core.content.ContextCompat.getDrawable(galleryActivity, R.drawable.rounded_bg_item_light));
                        // The photo screen uses the field named photoVideoSelectionAdapter, of
                        // type SelectedAdapter, for its strip of picked items.
                        SelectedAdapter selectedAdapter = galleryActivity.photoVideoSelectionAdapter;
                        if (selectedAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("photoVideoSelectionAdapter");
                            throw null;
                        }
                        selectedAdapter.items.clear();
                        selectedAdapter.notifyDataSetChanged();
                        GalleryBinding galleryBinding6 = galleryActivity.binding;
                        if (galleryBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        galleryBinding6.selectAllCheckBox.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(galleryActivity, R.drawable.check_box_outline));
                        break;
                    } else {
                        // Reached only when no photo is selected, so exitGallery runs only from an
                        // empty selection.
                        galleryActivity.exitGallery();
                        break;
                    }
                }
            }
            default: {
                ScreenSlidePageFragment screenSlidePageFragment = (ScreenSlidePageFragment) target;
                Intrinsics.checkNotNullParameter(screenSlidePageFragment, "this$0");
                // While readyToPlay is false, each click builds a new ExoPlayer and stores it in
                // player. This handler never sets readyToPlay itself.
                if (!screenSlidePageFragment.readyToPlay) {
                    FragmentActivity activity = screenSlidePageFragment.requireActivity();
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
                    screenSlidePageFragment.player = builder.build();
                    MediaItem mediaItem = screenSlidePageFragment.media;
                    if (mediaItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("media");
                        throw null;
                    }
                    // The media must be a VideoItem; any other MediaItem type fails here with
                    // ClassCastException.
                    Uri uri = ((app.video.loader.VideoItem) mediaItem).getUri();
                    Intrinsics.checkNotNullExpressionValue(uri, "uri");
                    FragmentActivity activity2 = screenSlidePageFragment.requireActivity();
                    // Progressive pipeline: a data source factory tagged with a user agent built
                    // from the package name, the default extractors, the default DRM provider and
                    // the default load-error policy, all wrapping a media item made from the uri.
                    String userAgent = Util.getUserAgent(activity2, activity2.getPackageName());
                    DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(activity2, userAgent);
                    DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                    DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                    DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                    com.google.android.exoplayer2.MediaItem exoItem = com.google.android.exoplayer2.MediaItem.fromUri(uri);
                    MediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory, extractors).setDrmSessionManagerProvider(drmProvider).setLoadErrorHandlingPolicy(errorPolicy).createMediaSource(exoItem);
                    ExoPlayer player = screenSlidePageFragment.player;
                    if (player != null) {
                        // Prepared before being attached to playerView and sought, so the seek
                        // below applies to this source.
                        player.prepare(mediaSource);
                    }
                    ScreenSlidePageBinding slideBinding = screenSlidePageFragment.binding;
                    if (slideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    slideBinding.playerView.setPlayer(screenSlidePageFragment.player);
                    ExoPlayer basePlayer = screenSlidePageFragment.player;
                    if (basePlayer != null) {
                        // Starts from the fragment's savedPosition, which the pause branch below
                        // updates with the current playback position.
                        basePlayer.seekTo(screenSlidePageFragment.savedPosition);
                    }
                    ScreenSlidePageBinding slideBinding2 = screenSlidePageFragment.binding;
                    if (slideBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The custom controller is made visible before the visibility listener is
                    // attached, so the listener sees changes from this state onward.
                    slideBinding2.playerView.findViewById(R.id.customController).setVisibility(View.VISIBLE);
                    ScreenSlidePageBinding slideBinding3 = screenSlidePageFragment.binding;
                    if (slideBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A new ControllerVisibilityHandler bound to this fragment is attached on
                    // every first-play click.
                    slideBinding3.playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(screenSlidePageFragment));
                    ExoPlayer player2 = screenSlidePageFragment.player;
                    if (player2 != null) {
                        // Playback starts as soon as the player is ready. The fragment is then
                        // registered for player events, and the button shows the pause icon.
                        player2.setPlayWhenReady(true);
                    }
                    ExoPlayer player3 = screenSlidePageFragment.player;
                    if (player3 != null) {
                        player3.addListener(screenSlidePageFragment);
                    }
                    ScreenSlidePageBinding slideBinding4 = screenSlidePageFragment.binding;
                    if (slideBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    slideBinding4.playPauseButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(screenSlidePageFragment.requireActivity(), R.drawable.ic_pause_video));
                    break;
                } else {
                    ExoPlayer basePlayer2 = screenSlidePageFragment.player;
                    // isPlaying decides the toggle. A playing player is paused; a null player, or
                    // one paused, buffering or ended, goes to the resume branch.
                    if (basePlayer2 != null && basePlayer2.isPlaying()) {
                        LinearLayout linearLayout = screenSlidePageFragment.bottomLayout;
                        if (linearLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");
                            throw null;
                        }
                        // While paused, the app's own top and bottom bars are shown in place of
                        // the player controls.
                        linearLayout.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup4 = screenSlidePageFragment.topNav;
                        if (viewGroup4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNav");
                            throw null;
                        }
                        viewGroup4.setVisibility(View.VISIBLE);
                        ExoPlayer player4 = screenSlidePageFragment.player;
                        if (player4 != null) {
                            player4.setPlayWhenReady(false);
                        }
                        ScreenSlidePageBinding slideBinding5 = screenSlidePageFragment.binding;
                        if (slideBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding5.playerView.hideController();
                        ScreenSlidePageBinding slideBinding6 = screenSlidePageFragment.binding;
                        if (slideBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With a timeout of 0 and hide-on-touch off, the player keeps no auto-hide
                        // timer. The custom controller view is hidden, so only the app's bars
                        // appear while paused.
                        slideBinding6.playerView.setControllerShowTimeoutMs(0);
                        ScreenSlidePageBinding slideBinding7 = screenSlidePageFragment.binding;
                        if (slideBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding7.playerView.setControllerHideOnTouch(false);
                        ScreenSlidePageBinding slideBinding8 = screenSlidePageFragment.binding;
                        if (slideBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding8.playerView.findViewById(R.id.customController).setVisibility(View.GONE);
                        ExoPlayer player5 = screenSlidePageFragment.player;
                        // Current position in milliseconds. checkNotNull throws if player is null,
                        // though isPlaying above already required a non-null player.
                        Long position = player5 != null ? player5.getCurrentPosition() : null;
                        Intrinsics.checkNotNull(position);
                        // Saved so the resume branch can seek back here. For example, a pause at
                        // 12,500 ms makes the next resume start at 12,500 ms.
                        screenSlidePageFragment.savedPosition = position;
                        ScreenSlidePageBinding slideBinding9 = screenSlidePageFragment.binding;
                        if (slideBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding9.playPauseButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(screenSlidePageFragment.requireActivity(), R.drawable.ic_play_video));
                        break;
                    } else {
                        ExoPlayer basePlayer3 = screenSlidePageFragment.player;
                        if (basePlayer3 != null) {
                            // Resume seeks to savedPosition first, then hides the app's bars and
                            // brings back the player controls.
                            basePlayer3.seekTo(screenSlidePageFragment.savedPosition);
                        }
                        LinearLayout linearLayout2 = screenSlidePageFragment.bottomLayout;
                        if (linearLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");
                            throw null;
                        }
                        linearLayout2.setVisibility(View.GONE);
                        ViewGroup viewGroup5 = screenSlidePageFragment.topNav;
                        if (viewGroup5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNav");
                            throw null;
                        }
                        viewGroup5.setVisibility(View.GONE);
                        ScreenSlidePageBinding slideBinding10 = screenSlidePageFragment.binding;
                        if (slideBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding10.playerView.showController();
                        ScreenSlidePageBinding slideBinding11 = screenSlidePageFragment.binding;
                        if (slideBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Controls auto-hide after 4000 ms and hide on touch, reversing the pause
                        // settings above.
                        slideBinding11.playerView.setControllerShowTimeoutMs(4000);
                        ScreenSlidePageBinding slideBinding12 = screenSlidePageFragment.binding;
                        if (slideBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding12.playerView.setControllerHideOnTouch(true);
                        ScreenSlidePageBinding slideBinding13 = screenSlidePageFragment.binding;
                        if (slideBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding13.playerView.findViewById(R.id.customController).setVisibility(View.VISIBLE);
                        ExoPlayer player6 = screenSlidePageFragment.player;
                        if (player6 != null) {
                            // Playback resumes once ready, and the button switches back to the
                            // pause icon, matching the first-play path.
                            player6.setPlayWhenReady(true);
                        }
                        ScreenSlidePageBinding slideBinding14 = screenSlidePageFragment.binding;
                        if (slideBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        slideBinding14.playPauseButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(screenSlidePageFragment.requireActivity(), R.drawable.ic_pause_video));
                        break;
                    }
                }
            }
        }
    }
}
