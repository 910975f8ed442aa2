/*
 * Handles two buttons in the icon camouflage screen. Action 0 confirms the pending choice by
 * opening a bottom sheet that receives the chosen icon and alias as arguments. Any other action
 * selects the first file manager icon, updating the check marks, the save button and the pending
 * choice in the same way as the other preset taps.
 */
package app.lock.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;

import kotlin.jvm.internal.Intrinsics;
import app.lock.sheets.IconCamouflageSheet;

public final class IconCamouflageSelectListener implements View.OnClickListener {
    /**
     * 0 opens the confirmation sheet; any other value selects the first file manager icon.
     */
    public final int action;
    public final IconCamouflageActivity activity;

    public IconCamouflageSelectListener(IconCamouflageActivity iconCamouflageActivity, int action) {
        this.action = action;
        this.activity = iconCamouflageActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        IconCamouflageActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // An empty alias means no icon has been chosen yet, so the tap does nothing.
                if (!Intrinsics.areEqual(activity.selectedAlias, "")) {
                    Bundle bundle = new Bundle();
                    // The drawable id goes under "icon" and the alias string under "title", so the
                    // sheet gets both halves of the choice.
                    bundle.putInt("icon", activity.selectedIcon);
                    bundle.putString("title", activity.selectedAlias);
                    IconCamouflageSheet iconCamouflageBottomSheet = new IconCamouflageSheet();
                    iconCamouflageBottomSheet.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // A fresh sheet is created on every confirmed tap and shown under this fixed
                    // tag.
                    iconCamouflageBottomSheet.show(fragmentManager, "IconCamouflageBottomSheet");
                    return;
                }
                return;
            default:
                // saving is disabled while the chosen icon is the one already in use
                if (activity.currentIcon == R.drawable.file_manager_1) {
                    activity.binding.ivSave.setEnabled(false);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save_disabled));
                } else {
                    activity.binding.ivSave.setEnabled(true);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save));
                }
                // Only this icon's check mark is shown; the nine others are set to INVISIBLE so
                // the layout keeps its size.
                activity.binding.ivCheckFileManager1.setVisibility(0);
                activity.binding.checkDefault.setVisibility(4);
                activity.binding.check1.setVisibility(4);
                activity.binding.check2.setVisibility(4);
                activity.binding.check3.setVisibility(4);
                activity.binding.check4.setVisibility(4);
                activity.binding.ivCheckCompass2.setVisibility(4);
                activity.binding.check6.setVisibility(4);
                activity.binding.ivCheckFileManager2.setVisibility(4);
                activity.binding.check9.setVisibility(4);
                // Icon and alias are set together so the confirmation sheet receives a consistent
                // pair.
                activity.selectedIcon = R.drawable.file_manager_1;
                activity.selectedAlias = "com.domobile.applockwatcher.gradienter1";
                return;
        }
    }
}
