/*
 * Handles clicks for two owners plus a folder fallback. Mode 0 passes an app click to a
 * MixedAppAdapter only outside a one-second debounce window. Mode 1 has a HomeFragment either
 * toggle an app's lock or unlock it, depending on a click counter kept in shared preferences. Any
 * other mode forwards to a FolderAdapter listener.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import applock.applocker.lockapp.password.locker.data.model.App;

import android.app.Dialog;

import app.ui.home.HomeFragment;

import app.media.adapter.FolderAdapter;

public final class AppClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final int position;

    public AppClickListener(Object owner, Object item, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean clickAllowed;
        switch (mode) {
            case 0:
                MixedAppAdapter appAdapter = (MixedAppAdapter) owner;
                App app = (App) item;
                // Ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - appAdapter.lastTime < 1000) {
                    clickAllowed = false;
                } else {
                    appAdapter.lastTime = SystemClock.elapsedRealtime();
                    clickAllowed = true;
                }
                if (clickAllowed) {
                    appAdapter.onItemClick.invoke(app, position);
                    break;
                }
                break;
            case 1:
                HomeFragment fragment = (HomeFragment) owner;
                App clickedApp = (App) item;
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // adLoadTimeout serves as the click threshold: above zero it drives the counter,
                // exactly zero toggles the lock on every click, and below zero always unlocks. The
                // sign test uses the int cast, while the comparison with count uses the full long.
                long limit = fragment.adLoadTimeout;
                int limitAsInt = (int) limit;
                if (limitAsInt > 0) {
                    // Count the clicks; once the stored count reaches the limit it is reset
                    Context context = fragment.requireContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                    // The counter is read before it is bumped, so the decision uses the old value;
                    // the reset written afterwards replaces the incremented value. Example with
                    // limit 3 and a stored 0: the first three clicks see 0, 1 and 2 and unlock.
                    // The fourth sees 3, stores 4 and then 0, and toggles, after which the cycle
                    // repeats every four clicks.
                    long count = sharedPreferences.getLong("remote_config_value", 0L);
                    Context context2 = fragment.requireContext();
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences(context2.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                    sharedPreferences2.edit().putLong("remote_config_value", 1 + count).apply();
                    if (count >= limit) {
                        Context context3 = fragment.requireContext();
                        SharedPreferences sharedPreferences3 = context3.getSharedPreferences(context3.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                        sharedPreferences3.edit().putLong("remote_config_value", 0).apply();
                        fragment.toggleAppLock(clickedApp, position);
                        break;
                    } else {
                        fragment.unlockApp(clickedApp);
                        break;
                    }
                } else if (limitAsInt == 0) {
                    fragment.toggleAppLock(clickedApp, position);
                    break;
                } else {
                    fragment.unlockApp(clickedApp);
                    break;
                }
            default:
                FolderAdapter folderAdapter = (FolderAdapter) owner;
                folderAdapter.listener.invoke(item, Integer.valueOf(position));
                break;
        }
    }
}
