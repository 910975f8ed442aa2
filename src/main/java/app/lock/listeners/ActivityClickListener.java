/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds a host
 * object and a case number, and onClick casts the host to the type that case expects and runs that
 * screen's action. The number and the host type must be paired at construction, because a mismatch
 * only fails, with a ClassCastException, when the click arrives. Any number outside 0 to 14 falls
 * through to the slide-page bar toggle. Actions include opening or finishing screens, building a
 * confirmation dialog, rotating or sharing the current pager item, and switching selection modes.
 * Beyond its two final fields the listener keeps no state.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewbinding.ViewBindings;

import app.adapter.MixedAppAdapter;
import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.VaultMedia;
import applock.applocker.lockapp.password.locker.ui.activities.CheckActivity;
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;
import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;
import applock.applocker.lockapp.password.locker.ui.activities.PermissionGuideActivity;
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;
import app.ui.home.HomeFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.video.loader.ImageItem;
import app.video.loader.VideoItem;
import media.SharingState;
import media.MediaItem;
import permission.AutoStartHelper;
import app.lock.sheets.IconCamouflageSheet;
import app.lock.sheets.SecurityQuestionSheet;
import slide.SlidePage;
import app.locker.utils.PrefsUtil;
import app.locker.utils.RefreshListener;

import com.media.gallery.ui.activities.GalleryActivity;
import com.media.gallery.ui.activities.MediaActivity;

import java.io.File;
import java.util.ArrayList;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; it is fixed for the life of the listener.
     */
    public final int caseIndex;
    /**
     * Its concrete type depends on caseIndex: for example a CheckActivity for 0, an AlertDialog
     * for 9, a HomeFragment for 12 and a SlidePage for the default branch.
     */
    public final Object host;

    /**
     * The host is not checked against caseIndex here, so a wrong pairing surfaces only on click.
     */
    public ActivityClickListener(Object host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    // the permission-check screen's autostart button
    public ActivityClickListener(CheckActivity activity) {
        this(activity, 0);
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                CheckActivity checkActivity = (CheckActivity) host;
                // The flag is set only on the path that opens the autostart settings, so once that
                // has happened every later click does nothing.
                if (!PrefsUtil.getBoolean(checkActivity, "is_autostart_enabled")) {
                    // Look for MIUI's autostart manager among the security center's activities
                    boolean found = false;
                    // A NameNotFoundException leaves found false, so devices without the security
                    // center package are sent to the guide screen.
                    try {
                        PackageManager packageManager = checkActivity.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo("com.miui.securitycenter", PackageManager.GET_ACTIVITIES);
                        ActivityInfo[] activities = packageInfo.activities;
                        // A linear scan of the package's declared activities that stops at the
                        // first name match.
                        int length = activities.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (activities[i].name.equals("com.miui.permcenter.autostart.AutoStartManagementActivity")) {
                                found = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Without the activity the in-app guide opens and the flag stays false, so the
                    // next click checks again.
                    if (!found) {
                        checkActivity.startActivity(new Intent(checkActivity, PermissionGuideActivity.class));
                        return;
                    }
                    // The flag is written before the settings open, so it stays set even if the
                    // user leaves the settings without changing anything.
                    PrefsUtil.putBoolean(checkActivity, "is_autostart_enabled", true);
                    new AutoStartHelper().openAutoStartSettings(checkActivity);
                    return;
                }
                return;
            }
            case 1: {
                FullScreenActivity fullScreenActivity = (FullScreenActivity) host;
                AlertDialog.Builder builder = new AlertDialog.Builder(fullScreenActivity);
                // Inflated with a null parent; the dialog's setView later supplies the container.
                View dialogView = fullScreenActivity.getLayoutInflater().inflate(R.layout.bottom_sheet_clear_data, null, false);
                // missingId is moved forward before each lookup so that, if a view is absent, it
                // names the one that failed; for example, a layout without btnDelete leaves it at
                // btnDelete, and the exception below reports that resource name.
                int missingId = R.id.btnCancel;
                Button cancelButton = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.btnCancel);
                if (cancelButton != null) {
                    missingId = R.id.btnDelete;
                    Button deleteButton = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.btnDelete);
                    if (deleteButton != null) {
                        missingId = R.id.textView37;
                        // textView37 and tvDesc are only checked for presence and are not used
                        // afterwards.
                        if (((TextView) ViewBindings.findChildViewById(dialogView, R.id.textView37)) != null) {
                            missingId = R.id.tvDesc;
                            if (((TextView) ViewBindings.findChildViewById(dialogView, R.id.tvDesc)) != null) {
                                builder.setView((ConstraintLayout) dialogView);
                                AlertDialog alertDialog = builder.create();
                                // The delete action gets both the dialog and the activity; cancel
                                // only gets the dialog, for dismissal.
                                deleteButton.setOnClickListener(new DialogActivityClickListener(alertDialog, fullScreenActivity, 0));
                                cancelButton.setOnClickListener(new DismissDialogListener(alertDialog, 0));
                                Window window = alertDialog.getWindow();
                                if (window != null) {
                                    // A transparent window background leaves only the inflated
                                    // layout's own drawing visible, without the default dialog
                                    // frame behind it.
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                // Skipped once the activity is destroyed, since a dialog can no
                                // longer attach to its window then.
                                if (!fullScreenActivity.isDestroyed()) {
                                    alertDialog.show();
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                IconCamouflageActivity iconCamouflageActivity = (IconCamouflageActivity) host;
                // Save is disabled only when the current icon is already the default one, so
                // re-picking the default offers nothing to save.
                if (iconCamouflageActivity.currentIcon == R.drawable.app_icon) {
                    iconCamouflageActivity.binding.ivSave.setEnabled(false);
                    ImageView saveIcon = iconCamouflageActivity.binding.ivSave;
                    saveIcon.setImageDrawable(ContextCompat.getDrawable(iconCamouflageActivity, R.drawable.ic_icon_save_disabled));
                } else {
                    iconCamouflageActivity.binding.ivSave.setEnabled(true);
                    ImageView saveIcon = iconCamouflageActivity.binding.ivSave;
                    saveIcon.setImageDrawable(ContextCompat.getDrawable(iconCamouflageActivity, R.drawable.ic_icon_save));
                }
                // Of the ten check marks, only checkDefault is left visible, marking the default
                // tile as the chosen one.
                iconCamouflageActivity.binding.check1.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.checkDefault.setVisibility(View.VISIBLE);
                iconCamouflageActivity.binding.check2.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check3.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check4.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check5.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check6.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check7.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check8.setVisibility(View.INVISIBLE);
                iconCamouflageActivity.binding.check9.setVisibility(View.INVISIBLE);
                // Records the pending choice; the alias is the package name followed by
                // .ui.activities.SplashActivity, so a package p gives
                // p.ui.activities.SplashActivity.
                iconCamouflageActivity.selectedIcon = R.drawable.app_icon;
                iconCamouflageActivity.selectedAlias = iconCamouflageActivity.getPackageName() + ".ui.activities.SplashActivity";
                return;
            }
            case 3: {
                IntruderActivity intruderActivity = (IntruderActivity) host;
                intruderActivity.finish();
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) host;
                mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
                return;
            }
            case 5: {
                PermissionGuideActivity permissionGuideActivity = (PermissionGuideActivity) host;
                permissionGuideActivity.finish();
                return;
            }
            case 6: {
                PhotoViewerActivity photoViewerActivity = (PhotoViewerActivity) host;
                ArrayList<VaultMedia> mediaList = photoViewerActivity.mediaList;
                // The list index is taken from the pager position, so mediaList must stay in the
                // same order as the pager's pages.
                VaultMedia media = mediaList.get(photoViewerActivity.binding.viewPager.getCurrentItem());
                // For anything other than photos the button flips orientation instead: portrait
                // becomes landscape, and any other orientation becomes portrait.
                if (!Intrinsics.areEqual(photoViewerActivity.mediaType, "photo")) {
                    photoViewerActivity.setRequestedOrientation(photoViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                try {
                    // The Exif orientation is read only to be logged; it does not feed into the
                    // rotation applied below.
                    ExifInterface exifInterface = new ExifInterface(media.getPreviewPath());
                    int attributeInt = exifInterface.getAttributeInt("Orientation", 0);
                    // Adds 90 with no wraparound, so a rotation of 270 becomes 360 and keeps
                    // growing on later taps.
                    media.setRotation(media.getRotation() + 90);
                    Log.e("PhotoViewerActivity", "preview rotation : " + attributeInt);
                    Log.e("PhotoViewerActivity", String.valueOf(media.getRotation()));
                    PhotoViewerActivity.MediaPagerAdapter mediaPagerAdapter = photoViewerActivity.adapter;
                    if (mediaPagerAdapter != null) {
                        int currentItem = photoViewerActivity.binding.viewPager.getCurrentItem();
                        // Writing the item back and notifying a one-item range rebinds only the
                        // current page, so the new rotation is drawn.
                        mediaPagerAdapter.vaultList.set(currentItem, media);
                        mediaPagerAdapter.notifyItemRangeChanged(currentItem, 1);
                    }
                    RefreshListener refreshListener = photoViewerActivity.refreshListener;
                    if (refreshListener != null) {
                        refreshListener.refresh();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("PhotoViewerActivity", String.valueOf(e.getMessage()));
                    return;
                }
            }
            case 7: {
                SelectLanguage selectLanguage = (SelectLanguage) host;
                // Commits the pending language choice before the first-launch check below.
                selectLanguage.getLanguageHelper().selection.apply();
                // Only on the first confirmation is the lock screen opened, marked as coming from
                // the splash and carrying this app's package name, with the task cleared and the
                // screen kept out of recents.
                if (!selectLanguage.getSharedPreferences(selectLanguage.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean("is_first_time_language_screen_shown", false)) {
                    Intent intent = new Intent(selectLanguage, LockActivity.class);
                    intent.putExtra("isFromSplash", true);
                    intent.putExtra("package", selectLanguage.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    selectLanguage.startActivity(intent);
                    // Zero enter and exit animations make the switch appear instant.
                    selectLanguage.overridePendingTransition(0, 0);
                }
                // The flag is set after the check, so the lock-screen launch above happens only
                // once; the screen closes in both cases.
                selectLanguage.getLanguageHelper().selection.putBoolean("is_first_time_language_screen_shown", true).apply();
                selectLanguage.finish();
                return;
            }
            case 8: {
                VaultActivity vaultActivity = (VaultActivity) host;
                // Enters selection mode: shows the action bar, turns on selection in the adapter,
                // resets the select-all box to its unchecked outline and swaps the toolbar for the
                // selection header.
                vaultActivity.binding.layoutActions.setVisibility(View.VISIBLE);
                vaultActivity.photoVaultAdapter.enableSelection();
                ImageView selectAllIcon = vaultActivity.binding.ivSelectAll;
                selectAllIcon.setImageDrawable(ContextCompat.getDrawable(vaultActivity, R.drawable.ic_check_box_outline));
                vaultActivity.binding.layoutToolbar.setVisibility(View.GONE);
                vaultActivity.binding.layoutSelection.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                AlertDialog alertDialog = (AlertDialog) host;
                alertDialog.dismiss();
                return;
            }
            case 10: {
                IconCamouflageSheet iconCamouflageSheet = (IconCamouflageSheet) host;
                // Dismisses the sheet first, then reports an empty string to the listener; with no
                // listener set, only the dismissal happens.
                iconCamouflageSheet.dismiss();
                IconCamouflageSheet.IconSelectionListener onIconSelectionListener = iconCamouflageSheet.listener;
                if (onIconSelectionListener != null) {
                    onIconSelectionListener.onIconSelected("");
                    return;
                }
                return;
            }
            case 11: {
                SecurityQuestionSheet securityQuestionSheet = (SecurityQuestionSheet) host;
                // Nothing happens in forgot-password mode.
                if (!securityQuestionSheet.forgotPassword) {
                    ListPopupWindow listPopupWindow = securityQuestionSheet.questionPopup;
                    if (listPopupWindow == null) {
                        // With no popup created yet, the sheet's case-5 runnable is posted on the
                        // main thread after 200 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new bundles.ReminderRunnable(securityQuestionSheet, 5), 200);
                        return;
                    } else if (securityQuestionSheet.popupShown) {
                        // An open popup is closed and its flag cleared; a closed one gets the same
                        // delayed runnable as the missing-popup case.
                        listPopupWindow.dismiss();
                        securityQuestionSheet.popupShown = false;
                        return;
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new bundles.ReminderRunnable(securityQuestionSheet, 5), 200);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 12: {
                HomeFragment homeFragment = (HomeFragment) host;
                MainActivity mainActivity = (MainActivity) homeFragment.getActivity();
                MixedAppAdapter mixedAppAdapter = homeFragment.adapter;
                if (mixedAppAdapter != null) {
                    // An empty type is passed to filterByType before the held dialog, if any, is
                    // dismissed.
                    mixedAppAdapter.filterByType("");
                }
                Dialog alertDialog = homeFragment.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            }
            case 13: {
                GalleryActivity galleryActivity = (GalleryActivity) host;
                // Acts only in select mode; otherwise the click is ignored.
                if (galleryActivity.isSelectMode) {
                    galleryActivity.exitSelectMode();
                    return;
                }
                return;
            }
            case 14: {
                MediaActivity mediaActivity = (MediaActivity) host;
                // canShare gates the whole action, and the sharing flag is set before the chooser
                // starts.
                if (mediaActivity.canShare()) {
                    SharingState.isSharing = true;
                    Object item;
                    // The current pager position picks from the video list unless the type is
                    // photo; both item types must be MediaItem for the cast below.
                    if (!Intrinsics.areEqual(mediaActivity.mediaType, "photo")) {
                        ArrayList<VideoItem> videoItems = mediaActivity.listModel.videoItem;
                        item = videoItems.get(mediaActivity.binding.viewPager.getCurrentItem());
                    } else {
                        ArrayList<ImageItem> photoItems = mediaActivity.listModel.photoItem;
                        item = photoItems.get(mediaActivity.binding.viewPager.getCurrentItem());
                    }
                    MediaItem mediaItem = (MediaItem) item;
                    // The authority string must match a FileProvider declared for the app, and the
                    // file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uriForFile = FileProvider.getUriForFile(mediaActivity, "applock.applocker.lockapp.password.locker", new File(mediaItem.path));
                    ArrayList<Uri> uris = CollectionsKt.arrayListOf(uriForFile);
                    try {
                        // SEND_MULTIPLE with a one-element list and a wildcard type lets any
                        // receiving app be offered in the chooser.
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("*/*");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        mediaActivity.startActivity(Intent.createChooser(intent, "Share using"));
                        return;
                    } catch (Exception e) {
                        Log.e("VaultActivity", String.valueOf(e.getMessage()));
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                SlidePage slidePage = (SlidePage) host;
                // Only topNav's visibility is tested, and bottomLayout is set to match it, so the
                // two bars end up in the same state even if they started out of step.
                View topNav = slidePage.topNav;
                // Toggle the top and bottom bars together
                if (topNav.getVisibility() == View.VISIBLE) {
                    slidePage.topNav.setVisibility(View.GONE);
                    slidePage.bottomLayout.setVisibility(View.GONE);
                    return;
                } else {
                    slidePage.topNav.setVisibility(View.VISIBLE);
                    slidePage.bottomLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }
}
