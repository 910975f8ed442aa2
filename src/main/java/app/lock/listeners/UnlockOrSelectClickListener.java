package app.lock.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import applock.applocker.lockapp.password.locker.data.model.App;
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.LanguageAdapter;

/**
 * A click listener that either opens an app from the search screen's unlock dialog,
 * counting openings to decide when an ad is shown first, or selects a language in a LanguageAdapter.
 */
public final class UnlockOrSelectClickListener implements View.OnClickListener {

    public final int mode;
    public final int position;
    public final Object second;
    public final Object third;
    public final Object first;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BottomSheetDialog unlockDialog = (BottomSheetDialog) this.first;
                SearchActivity activity = (SearchActivity) this.second;
                App app = (App) this.third;
                int position = this.position;
                int defaultFlag = SearchActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(unlockDialog, "$unlockDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(app, "$app");
                unlockDialog.dismiss();
                long threshold = activity.adConfigValue;
                int thresholdInt = (int) threshold;
                if (thresholdInt > 0) {

                    // Get the current count from SharedPreferences
                    String prefsKey = activity.getPackageName() + "_preferences";
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(prefsKey, 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(appContext)");

                    // Default value is 0L
                    long count = sharedPreferences.getLong("remote_config_value", 0L);

                    // Increment the count and save it back to SharedPreferences
                    sharedPreferences = activity.getSharedPreferences(prefsKey, 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(appContext)");
                    sharedPreferences.edit().putLong("remote_config_value", count + 1).apply();

                    if (count >= threshold) {
                        // Reset the count to 0
                        sharedPreferences = activity.getSharedPreferences(prefsKey, 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(appContext)");
                        sharedPreferences.edit().putLong("remote_config_value", 0).apply();

                        // Show the ad before launching the app
                        activity.showAdThenOpen(app, position);
                    } else {
                        // Don't show the ad, just launch the app
                        activity.openApp(app, position);
                    }
                } else if (thresholdInt == 0) {
                    // Always show the ad before launching the app
                    activity.showAdThenOpen(app, position);
                } else {
                    activity.openApp(app, position);
                }
            }
            break;
            default: {
                LanguageAdapter adapter = (LanguageAdapter) this.first;
                int position = this.position;
                LanguageAdapter.LanguageViewHolder holder = (LanguageAdapter.LanguageViewHolder) this.second;
                String model = (String) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                Intrinsics.checkNotNullParameter(model, "$model");
                adapter.setSelectedIndex(position);

                RadioButton rb = holder.getRadioButton();
                if (rb != null) {
                    rb.setChecked(true);
                }

                adapter.getOnLanguageSelected().invoke(model, position);
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * Public constructor for the listener.
     *
     * @param bottomSheetDialog The unlock dialog to dismiss.
     * @param activity          The hosting SearchActivity.
     * @param app               The app data object to be opened.
     * @param position          The index of the clicked app in the list.
     */
    public UnlockOrSelectClickListener(BottomSheetDialog bottomSheetDialog, SearchActivity activity, App app, int position) {
        mode = 0;
        first = bottomSheetDialog;
        second = activity;
        third = app;
        this.position = position;
    }

    public UnlockOrSelectClickListener(LanguageAdapter adapter, int i, LanguageAdapter.LanguageViewHolder holder, String model) {
        mode = 1;
        first = adapter;
        position = i;
        second = holder;
        third = model;
    }
}
