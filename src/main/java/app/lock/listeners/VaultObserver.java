/*
 * Observes two kinds of value for VaultActivity, chosen by mode. Mode 0 receives the selected-item
 * count and updates the select-all icon and the count label. Any other mode receives the item
 * list, shows or hides the empty-state layout and reloads the adapter in reversed order. The
 * adapter and binding must be set before a value arrives, or the call throws
 * UninitializedPropertyAccessException; the one exception is a null list, which returns without
 * using either.
 */
package app.lock.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;

import app.adapter.VaultAdapter;
import androidx.core.content.ContextCompat;
import databinding.VaultBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;

public final class VaultObserver implements Observer {
    /**
     * 0 means each value is an Integer count; any other mode means each value is an ArrayList of
     * items.
     */
    public final int mode;
    public final VaultActivity activity;

    public VaultObserver(VaultActivity vaultActivity, int mode) {
        this.mode = mode;
        this.activity = vaultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                VaultActivity vaultActivity = activity;
                Integer num = (Integer) obj;
                int value = VaultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(vaultActivity, "this$0");
                VaultAdapter vaultAdapter = vaultActivity.adapter;
                if (vaultAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                    throw null;
                }
                // The count is compared with the adapter's list, not with the activity's
                // mediaList.
                int size = vaultAdapter.mediaList.size();
                // The checked icon appears only when the count equals the adapter size. With five
                // items, five selected gives the checked box, while three selected or a null count
                // gives the outline. An empty adapter with a count of 0 also shows the checked
                // box.
                if (num == null || size != num.intValue()) {
                    VaultBinding vaultBinding = vaultActivity.binding;
                    if (vaultBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = vaultBinding.ivSelectAll;
                    imageView.setImageDrawable(ContextCompat.getDrawable(vaultActivity, R.drawable.ic_check_box_outline));
                } else {
                    VaultBinding vaultBinding2 = vaultActivity.binding;
                    if (vaultBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView2 = vaultBinding2.ivSelectAll;
                    imageView2.setImageDrawable(ContextCompat.getDrawable(vaultActivity, R.drawable.ic_check_box));
                }
                VaultBinding vaultBinding3 = vaultActivity.binding;
                if (vaultBinding3 != null) {
                    // The label is set after the icon and shows the received count as text.
                    vaultBinding3.tvSelectedCount.setText(String.valueOf(num));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                VaultActivity vaultActivity2 = activity;
                ArrayList arrayList = (ArrayList) obj;
                int value2 = VaultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(vaultActivity2, "this$0");
                // A null list is ignored entirely, leaving the UI and the adapter as they were.
                if (arrayList != null) {
                    // An empty list shows the empty state with the video texts and icon. The
                    // activity's mediaList keeps its previous value in this case.
                    if (arrayList.isEmpty()) {
                        VaultBinding vaultBinding4 = vaultActivity2.binding;
                        if (vaultBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding4.layoutEmpty.setVisibility(View.VISIBLE);
                        VaultBinding vaultBinding5 = vaultActivity2.binding;
                        if (vaultBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding5.tvEmptyTitle.setText(vaultActivity2.getString(R.string.no_private_videos));
                        VaultBinding vaultBinding6 = vaultActivity2.binding;
                        if (vaultBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding6.tvEmptyMessage.setText(vaultActivity2.getString(R.string.click_to_import_video));
                        VaultBinding vaultBinding7 = vaultActivity2.binding;
                        if (vaultBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView3 = vaultBinding7.ivEmpty;
                        imageView3.setImageDrawable(ContextCompat.getDrawable(vaultActivity2, R.drawable.ic_no_video_vault));
                    } else {
                        VaultBinding vaultBinding8 = vaultActivity2.binding;
                        if (vaultBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        vaultBinding8.layoutEmpty.setVisibility(View.GONE);
                        // The activity keeps the same list object that is reversed on the next
                        // line, so its mediaList is in reversed order too.
                        vaultActivity2.mediaList = arrayList;
                        // The list is reversed in place, for example a, b, c becomes c, b, a,
                        // which is the order the adapter displays.
                        Collections.reverse(arrayList);
                    }
                    VaultAdapter vaultAdapter2 = vaultActivity2.adapter;
                    if (vaultAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                        throw null;
                    }
                    // The adapter's own list is cleared and refilled in both cases, so an empty
                    // value also empties the adapter.
                    vaultAdapter2.mediaList.clear();
                    vaultAdapter2.mediaList.addAll(arrayList);
                    // Triggers a full redraw, because the whole content of the list was replaced.
                    vaultAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
