/*
 * Locks every recommended app in the search screen's current filtered list at once, then refreshes
 * the list and closes the dialog. It reads the host's adapter and view model, which must already
 * be initialised. If either is not, the access throws before any app is locked.
 */
package app.lock.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.data.model.App;
import applock.applocker.lockapp.password.locker.ui.activities.SearchActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.AppAdapter;
import viewmodel.AppLockViewModel;
import app.locker.utils.PrefsUtil;

public final class LockRecommendedAppsClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        SearchActivity host = activity;
        AlertDialog alertDialog = this.alertDialog;
        int defaultFlag = SearchActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        AppAdapter appAdapter = host.adapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Only apps in filteredApps are considered, so apps hidden by the current search filter
        // stay unlocked.
        Iterable filteredApps = appAdapter.filteredApps;
        ArrayList arrayList = new ArrayList();
        for (Object next : filteredApps) {
            if (((App) next).isRecommendedApp()) {
                arrayList.add(next);
            }
        }
        AppLockViewModel viewModel = host.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The view model receives only the recommended subset. The loop below then marks those
        // same App objects as locked, so the list shows the change without reloading.
        viewModel.lockApps(arrayList);
        AppAdapter adapter = host.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            App next2 = (App) it.next();
            next2.setLocked(true);
            // Locking the entry named System UI also saves is_recent_app_enable, which is always
            // true here because setLocked(true) ran just before.
            if (Intrinsics.areEqual(next2.getName(), "System UI")) {
                PrefsUtil.putBoolean(adapter.getContext(), "is_recent_app_enable", next2.isLocked());
            }
        }
        adapter.notifyDataSetChanged();
        alertDialog.dismiss();
    }

    public LockRecommendedAppsClickListener(SearchActivity searchActivity, AlertDialog dialog) {
        activity = searchActivity;
        alertDialog = dialog;
    }
}
