/*
 * Serves four click actions, chosen by mode, for screens that each supply their own source and
 * payload objects. Each branch casts source and payload to the types it expects and null-checks
 * them. It then closes the dialog or popup that was showing and does one of two things: it applies
 * a theme, or it starts a coroutine in the activity's lifecycle scope. The vault and media
 * branches first show a progress dialog and attach a completion handler to the job they start. The
 * casts depend on mode, so a listener built with a mode that does not fit its source and payload
 * fails with a ClassCastException on the first click.
 */
package app.lock.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.data.model.VaultMedia;
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.media.gallery.ui.activities.MediaActivity;

import app.adapter.VaultAdapter;
import app.locker.utils.Utils;
import app.media.ui.DeleteVaultItemCoroutine;
import app.media.ui.RestartAfterErrorAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import databinding.DialogRecommendedBinding;
import databinding.VaultBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0, 1 and 2 have their own branches, and every other
     * value runs the media-removal branch.
     */
    public final int mode;
    /**
     * Kept as Object so one class can carry different pairs. Mode 0 expects a dialog and a
     * FullScreenActivity, mode 1 a SettingActivity and a theme string, mode 2 a dialog and a
     * VaultActivity, and any other mode a dialog and a MediaActivity.
     */
    public final Object source;
    public final Object payload;

    public ActionClickListener(Object source, Object payload, int mode) {
        this.mode = mode;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) source;
                FullScreenActivity activity = (FullScreenActivity) payload;
                int state = FullScreenActivity.DEFAULT_STATE;
                // These checks throw before any dialog is dismissed or work is started, so a null
                // argument leaves the screen untouched.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed before the icon switch, the toast and the coroutine, so
                // none of them run behind an open dialog.
                alertDialog.dismiss();
                Utils utils = Utils.instance;
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The component name is built from the runtime package name plus
                // .ui.activities.SplashActivity, so it follows whatever package the app is
                // installed under.
                utils.switchLauncherIcon(applicationContext, activity.getPackageName() + ".ui.activities.SplashActivity");
                // The toast is shown before the coroutine is launched, so the user sees it even if
                // the coroutine finishes quickly.
                Toast.makeText(activity, activity.getString(R.string.close_in_3_sesconds), Toast.LENGTH_SHORT).show();
                LifecycleCoroutineScope owner = LifecycleOwnerKt.getLifecycleScope(activity);
                // Runs on the main dispatcher inside the activity's lifecycle scope, so the work
                // is cancelled if the activity is destroyed first.
                BuildersKt.launch(owner, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FullScreenClearDataCoroutine(activity, null));
                return;
            case 1:
                SettingActivity activity2 = (SettingActivity) source;
                String theme = (String) payload;
                int state2 = SettingActivity.unusedZero;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                String lightMode = activity2.getString(R.string.light_mode);
                Intrinsics.checkNotNullExpressionValue(lightMode, "getString(R.string.light_mode)");
                // The light-mode label and the chosen theme go to changeTheme. The popup is
                // dismissed only after changeTheme returns, so an exception there leaves the popup
                // open.
                activity2.changeTheme(lightMode, theme);
                PopupWindow popupWindow = activity2.popupWindow;
                if (popupWindow == null) {
                    // An unset popupWindow raises UninitializedPropertyAccessException naming the
                    // property; the same pattern guards every other late-set field in this file.
                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    throw null;
                }
                popupWindow.dismiss();
                return;
            case 2:
                AlertDialog alertDialog2 = (AlertDialog) source;
                VaultActivity activity3 = (VaultActivity) payload;
                int state3 = VaultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                alertDialog2.dismiss();
                // The old list is emptied in place before the field is pointed at a new list, so
                // anything else holding that same list object also sees it empty.
                ArrayList<VaultMedia> arrayList = activity3.mediaList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                arrayList.clear();
                VaultAdapter vaultAdapter = activity3.adapter;
                if (vaultAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                    throw null;
                }
                // The selected items are captured here, before clearSelection runs below. The
                // processing dialog takes its item count from this list.
                activity3.mediaList = vaultAdapter.getSelectedItems();
                VaultBinding vaultBinding = activity3.binding;
                if (vaultBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Swaps the bottom bars: the selection bar is hidden and the actions bar is shown.
                vaultBinding.layoutSelection.setVisibility(View.GONE);
                VaultBinding vaultBinding2 = activity3.binding;
                if (vaultBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                vaultBinding2.layoutActions.setVisibility(View.VISIBLE);
                VaultAdapter vaultAdapter2 = activity3.adapter;
                if (vaultAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoVaultAdapter");
                    throw null;
                }
                vaultAdapter2.clearSelection();
                // A new empty list replaces the old one instead of clearing it, so any holder of
                // the previous list keeps its contents.
                activity3.selectedMedia = new ArrayList<>();
                // The try covers the dialog and the launch. Any Exception, including the
                // UninitializedPropertyAccessException raised for an unset mediaList, is logged
                // under the VaultActivity tag and the click ends without rethrowing.
                try {
                    ArrayList<VaultMedia> arrayList2 = activity3.mediaList;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("list");
                        throw null;
                    }
                    int size = arrayList2.size();
                    String string = activity3.getString(R.string.move_out);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.move_out)");
                    // The dialog gets the item count and the move-out label; for example, three
                    // selected items give showProcessingDialog(3, the move_out text).
                    activity3.showProcessingDialog(size, string);
                    // The work runs on the IO dispatcher but inside the lifecycle scope, so it is
                    // still cancelled when the activity is destroyed.
                    Job task = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity3), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VaultRemoveCoroutine(activity3, null));
                    VaultTimeoutReset vaultTimeoutReset = new VaultTimeoutReset(activity3);
                    // With onCancelling false, the handler runs once the job has fully finished,
                    // whether it completed, failed or was cancelled. With invokeImmediately true,
                    // the handler runs at once if the job has already finished.
                    task.invokeOnCompletion(false, true, vaultTimeoutReset);
                    return;
                } catch (Exception e) {
                    Log.e("VaultActivity", "removeVault error : " + e.getMessage());
                    return;
                }
            default:
                AlertDialog alertDialog3 = (AlertDialog) source;
                MediaActivity mediaActivity = (MediaActivity) payload;
                int state4 = MediaActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(alertDialog3, "$alertDialog");
                Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
                alertDialog3.dismiss();
                String string2 = mediaActivity.getString(R.string.removing);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.removing)");
                // A landscape screen is forced to portrait before the dialog is built; any other
                // orientation is left as it is.
                if (mediaActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mediaActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // The layout is inflated with no parent; it becomes the dialog's content view
                // further down.
                View inflate = mediaActivity.getLayoutInflater().inflate(R.layout.vault_animation, null, false);
                // missingId always holds the id being looked up, so the exception at the end names
                // the first view that is absent. For example, if animationView is found but
                // textView34 is not, missingId is R.id.textView34 when the nested checks fall
                // through.
                int missingId = R.id.animationView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.animationView);
                if (lottieAnimationView != null) {
                    missingId = R.id.textView34;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.textView34);
                    if (imageView != null) {
                        missingId = R.id.tvAppLock;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAppLock);
                        if (textView != null) {
                            missingId = R.id.tvCount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCount);
                            if (textView2 != null) {
                                // All four views were found. The binding is stored on the
                                // activity, and the checks below read it back from there.
                                mediaActivity.vaultAnimationBinding = new DialogRecommendedBinding((ConstraintLayout) inflate, lottieAnimationView, imageView, textView, textView2, 2);
                                (mediaActivity.processingDialog = new Dialog(mediaActivity, R.style.Theme_AppCompat)).setCancelable(false);
                                Dialog dialog = mediaActivity.processingDialog;
                                Window window = dialog != null ? dialog.getWindow() : null;
                                // Throws a NullPointerException if the new dialog has no window.
                                Intrinsics.checkNotNull(window);
                                // The window fills the whole screen and keeps the display awake
                                // while the dialog is up.
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                Dialog dialog2 = mediaActivity.processingDialog;
                                if (dialog2 != null) {
                                    DialogRecommendedBinding dialogRecommendedBinding = mediaActivity.vaultAnimationBinding;
                                    if (dialogRecommendedBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vaultAnimationBinding");
                                        throw null;
                                    }
                                    dialog2.setContentView(dialogRecommendedBinding.getRoot());
                                }
                                DialogRecommendedBinding dialogRecommendedBinding2 = mediaActivity.vaultAnimationBinding;
                                if (dialogRecommendedBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vaultAnimationBinding");
                                    throw null;
                                }
                                dialogRecommendedBinding2.tvTitle.setText(mediaActivity.getString(R.string.processing));
                                DialogRecommendedBinding dialogRecommendedBinding3 = mediaActivity.vaultAnimationBinding;
                                if (dialogRecommendedBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vaultAnimationBinding");
                                    throw null;
                                }
                                dialogRecommendedBinding3.tvMessage.setText(string2);
                                Dialog dialog3 = mediaActivity.processingDialog;
                                if ((dialog3 != null ? dialog3.getWindow() : null) != null) {
                                    Dialog dialog4 = mediaActivity.processingDialog;
                                    Window dialogWindow;
                                    // The animation is set through the window attributes. The
                                    // null-safe chain quietly skips this step if the dialog or its
                                    // window is missing.
                                    WindowManager.LayoutParams attributes = (dialog4 == null || (dialogWindow = dialog4.getWindow()) == null) ? null : dialogWindow.getAttributes();
                                    if (attributes != null) {
                                        attributes.windowAnimations = R.style.SlidingDialogAnimation;
                                    }
                                }
                                Dialog dialog5 = mediaActivity.processingDialog;
                                if (dialog5 != null) {
                                    // Non-cancelable is set again once the content has been
                                    // attached.
                                    dialog5.setCancelable(false);
                                }
                                // The dialog is shown only while the activity is not finishing.
                                // The coroutine below is launched either way.
                                if (!mediaActivity.isFinishing()) {
                                    Dialog dialog6 = mediaActivity.processingDialog;
                                    if (dialog6 != null) {
                                        dialog6.show();
                                    }
                                }
                                // EmptyCoroutineContext adds nothing, so the job runs on the
                                // lifecycle scope's own dispatcher, which is the main thread.
                                Job task2 = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteVaultItemCoroutine(mediaActivity, null));
                                RestartAfterErrorAction restartAfterErrorAction = new RestartAfterErrorAction(mediaActivity);
                                // Same completion rules as in mode 2: the handler runs after any
                                // ending, or immediately if the job has already finished.
                                task2.invokeOnCompletion(false, true, restartAfterErrorAction);
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null. The message appends the
                // resource name of missingId.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
