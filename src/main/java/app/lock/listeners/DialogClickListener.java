/*
 * Handles taps in three different dialogs, with the integer action choosing which one and the two
 * object fields carrying whatever that branch needs. Action 0 closes a confirmation dialog in the
 * photo viewer, shows progress and starts a background job whose completion refreshes the viewer.
 * Action 1 applies a picked theme and closes the settings popup. Any other action serves the
 * security question sheet, which either saves a new answer and question or checks a typed answer
 * against the saved one, then reports to the sheet's listener.
 */
package app.lock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.lock.sheets.SecurityQuestionSheet;
import app.locker.utils.PrefsUtil;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their own branches; every other value falls through to the security question
     * branch.
     */
    public final int action;
    /**
     * The runtime types of first and second must match what the chosen branch casts them to, or
     * the click throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DialogClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) this.first;
                PhotoViewerActivity activity = (PhotoViewerActivity) this.second;
                alertDialog.dismiss();
                String message = activity.getString(R.string.move_out);
                activity.showProgress(message);
                // The job runs in the activity's lifecycle scope, so it is cancelled with the
                // activity; the completion handler refreshes the viewer once the job reaches a
                // final state, including cancellation.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFromVaultCoroutine(activity, null)).invokeOnCompletion(false, true, new PhotoViewerRefreshLambda(activity));
                return;
            case 1:
                SettingActivity settingActivity = (SettingActivity) this.first;
                String theme = (String) this.second;
                String darkMode = settingActivity.getString(R.string.dark_mode);
                // The dark mode label and the chosen theme string go together; popupWindow is
                // dereferenced directly, so it must already exist when this runs.
                settingActivity.changeTheme(darkMode, theme);
                PopupWindow popupWindow = settingActivity.popupWindow;
                popupWindow.dismiss();
                return;
            default:
                SecurityQuestionSheet sheet = (SecurityQuestionSheet) this.first;
                String savedAnswer = (String) this.second;
                // A false flag means setup mode, where a new answer is stored; true means recovery
                // mode, where the typed answer is checked.
                if (!sheet.forgotPassword) {
                    Editable text = sheet.binding.etAnswer.getText();
                    // Trimming makes a whitespace-only answer count as empty, so it shows an error
                    // and nothing is saved.
                    if (StringsKt.trim(text).length() == 0) {
                        sheet.binding.etAnswer.setError(sheet.getString(R.string.fill_the_answer));
                    } else {
                        FragmentActivity hostActivity = sheet.requireActivity();
                        Editable answerText = sheet.binding.etAnswer.getText();
                        String answer = StringsKt.trim(answerText).toString();
                        // The answer is stored trimmed, matching the trimmed comparison done in
                        // recovery mode.
                        PrefsUtil.edit(hostActivity).putString("security_answer", answer).apply();
                        int questionIndex = sheet.selectedIndex;
                        String question = null;
                        // Index 0 maps to q1, 1 to q2, and any other value, such as 2, to q3; if
                        // the sheet has no context the question stays null and null is stored.
                        if (questionIndex == 0) {
                            Context questionContext = sheet.getContext();
                            if (questionContext != null) {
                                question = questionContext.getString(R.string.q1);
                            }
                        } else if (questionIndex != 1) {
                            Context questionContext = sheet.getContext();
                            if (questionContext != null) {
                                question = questionContext.getString(R.string.q3);
                            }
                        } else {
                            Context questionContext = sheet.getContext();
                            if (questionContext != null) {
                                question = questionContext.getString(R.string.q2);
                            }
                        }
                        Log.e("TAG", "question : " + question);
                        Context context = sheet.requireActivity();
                        // This file name is the one Android uses for default shared preferences,
                        // so Q_NO lands there while the answer and question text go through
                        // PrefsUtil.
                        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                        defaultSharedPreferences.edit().putInt("Q_NO", sheet.selectedIndex).apply();
                        PrefsUtil.edit(sheet.requireActivity()).putString("security_question", question).apply();
                        sheet.dismiss();
                        SecurityQuestionSheet.SecurityQuestionListener securityQuestionListener = sheet.listener;
                        if (securityQuestionListener != null) {
                            // "set" tells the listener a new question was saved, while the empty
                            // string below signals a successful recovery check.
                            securityQuestionListener.onQuestionSelected("set");
                        }
                    }
                } else {
                    // The comparison is exact and case-sensitive on trimmed input; a null saved
                    // answer simply never matches.
                    if (Intrinsics.areEqual(savedAnswer, StringsKt.trim(sheet.binding.etAnswer.getText().toString()).toString())) {
                        sheet.dismiss();
                        SecurityQuestionSheet.SecurityQuestionListener securityQuestionListener2 = sheet.listener;
                        if (securityQuestionListener2 != null) {
                            securityQuestionListener2.onQuestionSelected("");
                        }
                    } else {
                        // On a wrong answer the sheet stays open so the user can try again.
                        Toast.makeText(sheet.requireActivity(), sheet.getString(R.string.incorrect_answer), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
