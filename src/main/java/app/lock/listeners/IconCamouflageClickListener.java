/*
 * Handles clicks on the icon camouflage screen in one of two modes chosen at construction: mode 0
 * closes the activity, while any other mode selects the compass icon. Selecting writes the chosen
 * drawable and alias string into the activity's selectedIcon and selectedAlias fields, and updates
 * the save button and check marks through the activity's binding.
 */
package app.lock.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.IconCamouflageActivity;

public final class IconCamouflageClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 takes the selection branch, so this one listener class serves both
     * the close action and this icon choice.
     */
    public final int mode;

    public final IconCamouflageActivity activity;

    public IconCamouflageClickListener(IconCamouflageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IconCamouflageActivity activity;
        switch (mode) {
            case 0:
                activity = this.activity;
                activity.finish();
                return;
            default:
                activity = this.activity;
                // Saving is only possible when the selection differs from the current icon
                if (activity.currentIcon == R.drawable.compass_1) {
                    activity.binding.btnSave.setEnabled(false);
                    activity.binding.btnSave.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save_disabled));
                } else {
                    activity.binding.btnSave.setEnabled(true);
                    activity.binding.btnSave.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_save));
                }
                // Shows only the check mark for this icon; 0 is View.VISIBLE and 4 is
                // View.INVISIBLE, which keeps the hidden marks' layout space.
                activity.binding.check4.setVisibility(0);
                activity.binding.checkDefault.setVisibility(4);
                activity.binding.check1.setVisibility(4);
                activity.binding.check2.setVisibility(4);
                activity.binding.check3.setVisibility(4);
                activity.binding.check5.setVisibility(4);
                activity.binding.check6.setVisibility(4);
                activity.binding.check7.setVisibility(4);
                activity.binding.check8.setVisibility(4);
                activity.binding.check9.setVisibility(4);
                // These two fields are left as the pending choice on the activity; this listener
                // only records them and saves nothing itself.
                activity.selectedIcon = R.drawable.compass_1;
                activity.selectedAlias = "com.domobile.applockwatcher.compass1";
                return;
        }
    }
}
