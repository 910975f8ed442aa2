/*
 * Handles three unrelated button taps, chosen by the kind value fixed at construction: closing the
 * icon-hide dialog shown over the lock window, flipping the stored new-app-lock flag from the
 * service's dialog, and removing the vault items selected in the vault screen. The target and
 * payload fields carry the objects each branch needs and are cast to that branch's types on every
 * tap, so a listener built with a kind that does not match its objects fails with a
 * ClassCastException on the first tap.
 */
package app.ui.clicks;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.VaultMedia;
import applock.applocker.lockapp.password.locker.service.LockService;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;

import app.adapter.VaultAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import databinding.IconHideDialogBinding;
import databinding.NewAppDialogBinding;
import databinding.VaultBinding;
import app.locker.utils.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;
import app.lock.listeners.VaultDeleteCoroutine;
import app.lock.listeners.VaultErrorHandler;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are handled explicitly, and every other value runs
     * the vault-removal branch.
     */
    public final int kind;
    /**
     * The lock overlay for kind 0, the lock service for kind 1, and otherwise the confirmation
     * AlertDialog.
     */
    public final Object target;
    /**
     * The icon-hide dialog binding for kind 0, the new-app dialog binding for kind 1, and
     * otherwise the vault activity.
     */
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LockOverlayWindow overlay = (LockOverlayWindow) target;
                IconHideDialogBinding dialogBinding = (IconHideDialogBinding) payload;
                // Kotlin's null checks throw NullPointerException naming the parameter if either
                // object is null.
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                Intrinsics.checkNotNullParameter(dialogBinding, "$this_apply");
                // Removing the dialog's root and then dropping both references lets a later call
                // show a fresh dialog; if the window manager is already null, only the references
                // are cleared.
                WindowManager windowManager = overlay.getOverlayWindowManager();
                if (windowManager != null) {
                    windowManager.removeView(dialogBinding.root);
                }
                overlay.setOverlayWindowManager(null);
                overlay.setOverlayBinding(null);
                return;
            }
            case 1: {
                LockService service = (LockService) target;
                NewAppDialogBinding newAppDialog = (NewAppDialogBinding) payload;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Intrinsics.checkNotNullParameter(newAppDialog, "$this_apply");
                // Flips the stored flag, and the switch is set to the value read before the flip:
                // a stored true leaves the switch checked and writes false.
                if (PrefsUtil.getBoolean(service, "is_new_app_lock_enabled")) {
                    newAppDialog.switchNewApplock.setChecked(true);
                    PrefsUtil.putBoolean(service, "is_new_app_lock_enabled", false);
                } else {
                    newAppDialog.switchNewApplock.setChecked(false);
                    PrefsUtil.putBoolean(service, "is_new_app_lock_enabled", true);
                }
                return;
            }
            default: {
                AlertDialog alertDialog = (AlertDialog) target;
                VaultActivity activity = (VaultActivity) payload;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed first, so the confirmation goes away before any vault
                // work starts.
                alertDialog.dismiss();
                ArrayList<VaultMedia> mediaList = activity.mediaList;
                if (mediaList == null) {
                    // throwUninitializedPropertyAccessException always throws, so execution never
                    // continues past a null list, adapter or binding.
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                // The old list is emptied and then replaced by the adapter's current selection,
                // which becomes the set of items to remove.
                mediaList.clear();
                VaultAdapter vaultAdapter = activity.adapter;
                if (vaultAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                    throw null;
                }
                activity.mediaList = vaultAdapter.getSelectedItems();
                VaultBinding vaultBinding = activity.binding;
                if (vaultBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Leaves selection mode: the edit bar is hidden and the main bar is shown again
                // before the adapter's selection is cleared.
                vaultBinding.editLayout.setVisibility(View.GONE);
                VaultBinding vaultBinding2 = activity.binding;
                if (vaultBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                vaultBinding2.mainLayout.setVisibility(View.VISIBLE);
                VaultAdapter vaultAdapter2 = activity.adapter;
                if (vaultAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                    throw null;
                }
                // Runs after the selection was read into mediaList, so the removal works on the
                // items chosen at tap time.
                vaultAdapter2.clearSelection();
                // Starts empty and is passed to the background job together with the activity.
                ArrayList<VaultMedia> removedItems = new ArrayList<>();
                ArrayList<VaultMedia> selectedMedia = activity.mediaList;
                if (selectedMedia == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                // The selection size sets the count shown in the processing dialog; with 3
                // selected items, the dialog is told 3.
                int size = selectedMedia.size();
                String message = activity.getString(R.string.removing);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.removing)");
                activity.showProcessingDialog(size, message);
                // Remove the selected media in the background and react when the job completes
                Job job = BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VaultDeleteCoroutine(activity, removedItems, null));
                // With onCancelling false, the handler runs only once the job has fully finished
                // or been cancelled, and invokeImmediately true makes it run at once if the job is
                // already complete when registered.
                job.invokeOnCompletion(false, true, new VaultErrorHandler(activity));
                return;
            }
        }
    }
}
