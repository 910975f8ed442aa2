/*
 * Handles two MainActivity clicks chosen by caseIndex: case 0 resets three stored values, closes
 * the intruder dialog and opens IntruderActivity with a permission flag, while any other index
 * makes the main content layout visible.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import applock.applocker.lockapp.password.locker.ui.activities.IntruderActivity;
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                MainActivity mainActivity = activity;
                // Sets try to -1, time to 0 and packageName to empty in the
                // packageName_preferences file, each through its own edit with an asynchronous
                // apply.
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt("try", -1).apply();
                SharedPreferences sharedPreferences2 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                sharedPreferences2.edit().putLong("time", 0).apply();
                SharedPreferences sharedPreferences3 = mainActivity.getSharedPreferences(mainActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                sharedPreferences3.edit().putString("packageName", "").apply();
                // The dialog is dismissed before the launch, so it is not left open over the
                // activity; a null field means no dialog is held and the step is skipped.
                Dialog intruderAlertDialog = mainActivity.intruderAlertDialog;
                if (intruderAlertDialog != null) {
                    intruderAlertDialog.dismiss();
                }
                Intent intent = new Intent(mainActivity, IntruderActivity.class);
                // The extra is a boolean true under the key permission.
                intent.putExtra("permission", true);
                mainActivity.startActivity(intent);
                return;
            }
            default: {
                MainActivity mainActivity = activity;
                mainActivity.binding.contentLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
