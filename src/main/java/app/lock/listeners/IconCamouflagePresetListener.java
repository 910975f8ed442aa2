/*
 * Handles taps on two preset disguise icons in the icon camouflage screen. Each tap records the
 * tapped icon and its alias string as the activity's pending choice, shows only that icon's check
 * mark and hides the other nine, and sets the save button to match. The button is enabled only
 * when the choice differs from the icon currently in use.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;

public final class IconCamouflagePresetListener implements View.OnClickListener {
    /**
     * 0 selects the second file manager icon; any other value selects the second compass icon.
     */
    public final int action;
    public final IconCamouflageActivity activity;

    public IconCamouflagePresetListener(IconCamouflageActivity iconCamouflageActivity, int action) {
        this.action = action;
        this.activity = iconCamouflageActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        IconCamouflageActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // saving is disabled while the chosen icon is the one already in use
                if (activity.currentIcon == R.drawable.file_manager_2) {
                    // The enabled state and the drawable are changed together so the button looks
                    // the way it behaves.
                    activity.binding.ivSave.setEnabled(false);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save_disabled));
                } else {
                    activity.binding.ivSave.setEnabled(true);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save));
                }
                // 0 is VISIBLE and 4 is INVISIBLE, so hidden check marks keep their space and the
                // grid does not shift; exactly one of the ten listed marks ends up visible.
                activity.binding.ivCheckFileManager2.setVisibility(0);
                activity.binding.checkDefault.setVisibility(4);
                activity.binding.check1.setVisibility(4);
                activity.binding.check2.setVisibility(4);
                activity.binding.check3.setVisibility(4);
                activity.binding.check4.setVisibility(4);
                activity.binding.ivCheckCompass2.setVisibility(4);
                activity.binding.check6.setVisibility(4);
                activity.binding.ivCheckFileManager1.setVisibility(4);
                activity.binding.check9.setVisibility(4);
                // Icon and alias are assigned together so both always describe the same choice.
                activity.selectedIcon = R.drawable.file_manager_2;
                activity.selectedAlias = "com.domobile.applockwatcher.gradienter2";
                return;
            default:
                // Same rule as above, checked against the compass icon: choosing the icon already
                // in use disables saving.
                if (activity.currentIcon == R.drawable.compass_2) {
                    activity.binding.ivSave.setEnabled(false);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save_disabled));
                } else {
                    activity.binding.ivSave.setEnabled(true);
                    imageView = activity.binding.ivSave;
                    imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save));
                }
                // The compass mark is shown and the nine others, including both file manager
                // marks, are hidden.
                activity.binding.ivCheckCompass2.setVisibility(0);
                activity.binding.checkDefault.setVisibility(4);
                activity.binding.check1.setVisibility(4);
                activity.binding.check2.setVisibility(4);
                activity.binding.check3.setVisibility(4);
                activity.binding.check4.setVisibility(4);
                activity.binding.check6.setVisibility(4);
                activity.binding.ivCheckFileManager1.setVisibility(4);
                activity.binding.ivCheckFileManager2.setVisibility(4);
                activity.binding.check9.setVisibility(4);
                // Replaces any earlier pending choice, so the last tap wins.
                activity.selectedIcon = R.drawable.compass_2;
                activity.selectedAlias = "com.domobile.applockwatcher.compass2";
                return;
        }
    }
}
