/*
 * Drives a two-step PIN setup on the lock screen: the first confirm click stores the entered code
 * and switches the header to a re-enter prompt, and the second compares the new entry with the
 * stored one. The attempt counter and the stored code live in Ref holders supplied by the caller,
 * so their state persists across clicks and is shared with whoever created them. On a match the
 * PIN is saved to preferences, the password and pattern settings are reset and the activity routes
 * onward; on a mismatch the counter is stepped back so the next click is another confirmation try.
 */
package app.lock.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.LockActivity;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import databinding.LockActivityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import app.locker.utils.PrefsUtil;
import app.locker.utils.Utils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;

public final class PasswordConfirmListener implements View.OnClickListener {

    public final LockActivity lockActivity;

    /**
     * Counts accepted entries; 1 means a code is stored and awaiting confirmation, 2 is the
     * confirming click.
     */
    public final Ref.IntRef attempts;

    /**
     * Holds the first entry so the second click can compare against it.
     */
    public final Ref.ObjectRef<String> newPassword;

    public PasswordConfirmListener(LockActivity lockActivity, Ref.IntRef attempts, Ref.ObjectRef<String> newPassword) {
        this.lockActivity = lockActivity;
        this.attempts = attempts;
        this.newPassword = newPassword;
    }

    @Override
    public final void onClick(View view) {
        LockActivity lockActivity = this.lockActivity;
        Ref.IntRef attempts = this.attempts;
        Ref.ObjectRef<String> newPassword = this.newPassword;
        LockActivityBinding bind = lockActivity.pinLayoutBinding;
        PFCodeView pinView;
        int inputCodeLength;
        if (bind != null && (pinView = bind.pinView) != null) {
            inputCodeLength = pinView.getInputCodeLength();
        } else {
            inputCodeLength = 0;
        }
        // Codes shorter than four digits, or a missing pin view (read as length 0), return before
        // the counter moves, so an incomplete entry never uses up a step.
        if (inputCodeLength < 4) {
            return;
        }
        LockActivityBinding bind2 = lockActivity.pinLayoutBinding;
        PFCodeView pinView2;
        String code;
        if (bind2 != null && (pinView2 = bind2.pinView) != null) {
            code = pinView2.getCode();
        } else {
            code = null;
        }
        // Example: the first accepted click raises 0 to 1 and stores the code; a matching second
        // click reaches 2 and saves. Any click after that reaches 3, matches neither branch and
        // does nothing.
        int count = attempts.element + 1;
        attempts.element = count;
        if (count == 1) {
            // First entry: remember the code and ask for it again
            LockActivityBinding bind3 = lockActivity.pinLayoutBinding;
            Button btnNext;
            if (bind3 != null) {
                btnNext = bind3.btnNext;
            } else {
                btnNext = null;
            }
            if (btnNext != null) {
                btnNext.setEnabled(false);
            }
            LockActivityBinding bind4 = lockActivity.pinLayoutBinding;
            if (bind4 != null) {
                PFCodeView pinView3 = bind4.pinView;
                if (pinView3 != null) {
                    pinView3.clear();
                }
            }
            LockActivityBinding bind5 = lockActivity.pinLayoutBinding;
            TextView tvForgotPin;
            if (bind5 != null) {
                tvForgotPin = bind5.tvForgotPin;
            } else {
                tvForgotPin = null;
            }
            if (tvForgotPin != null) {
                tvForgotPin.setClickable(false);
            }
            LockActivityBinding bind6 = lockActivity.pinLayoutBinding;
            if (bind6 != null) {
                TextView tvForgotPin2 = bind6.tvForgotPin;
                if (tvForgotPin2 != null) {
                    tvForgotPin2.setTextColor(ContextCompat.getColor(lockActivity, R.color.light_grey_text_uc));
                }
            }
            LockActivityBinding bind7 = lockActivity.pinLayoutBinding;
            if (bind7 != null) {
                Button btnNext2 = bind7.btnNext;
                if (btnNext2 != null) {
                    btnNext2.setTextColor(ContextCompat.getColor(lockActivity, R.color.lock_grey_uc));
                }
            }
            // A null code leaves the holder unchanged, so the confirmation then compares against
            // whatever it held before.
            if (code != null) {
                newPassword.element = code;
            }
            // Only the title text depends on lockType; the rest of this branch is the same for
            // either lock type.
            if (Objects.equals(lockActivity.lockType, "password_lock")) {
                lockActivity.binding.header.tvTitle.setText(lockActivity.getString(R.string.re_enter_your_password));
            } else {
                lockActivity.binding.header.tvTitle.setText(lockActivity.getString(R.string.re_enter_your_pin));
            }
            lockActivity.binding.header.descriptionView.setVisibility(View.GONE);
            lockActivity.binding.reenterView.setVisibility(View.VISIBLE);
        } else if (count == 2) {
            // Second entry: save the code if both entries match
            if (Objects.equals(newPassword.element, code)) {
                String pin = newPassword.element;
                // The code is written under "pin" and lock_type is set to "pin_lock", even when
                // lockType above was "password_lock".
                PrefsUtil.getEditor(lockActivity).putString("pin", pin).apply();
                PrefsUtil.setBoolean(lockActivity, "is_pin_registered", true);
                PrefsUtil.getEditor(lockActivity).putString("lock_type", "pin_lock").apply();
                Toast toast = Toast.makeText(lockActivity, lockActivity.getString(R.string.pin_set_successfully), Toast.LENGTH_SHORT);
                if (toast != null) {
                    toast.show();
                }
                // Clears the password flag, then runs Utils.onClearAction only when it has been
                // set.
                PrefsUtil.setBoolean(lockActivity, "is_password_registered", false);
                Function0<Unit> onClearAction = Utils.onClearAction;
                if (onClearAction != null) {
                    onClearAction.invoke();
                }
                // Store an empty pattern list
                ArrayList<Object> list = new ArrayList<>();
                // Gson serialises the empty list to JSON through a StringWriter; an IOException
                // from the writer is rethrown unchecked as JsonIOException.
                Gson gson = new Gson();
                Class<?> cls = list.getClass();
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(list, cls, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                String patternJson = writer.toString();
                // commit() writes synchronously, unlike the apply() calls above, so the emptied
                // pattern is stored before routeAfterUnlock runs.
                PrefsUtil.getEditor(lockActivity).putString("pattern_created", patternJson).commit();
                PrefsUtil.setBoolean(lockActivity, "pattern_draw_hide", false);
                lockActivity.routeAfterUnlock();
            } else {
                // Mismatch: let the user retry the confirmation
                attempts.element--;
                LockActivityBinding bind3 = lockActivity.pinLayoutBinding;
                TextView tvError;
                if (bind3 != null) {
                    tvError = bind3.tvError;
                } else {
                    tvError = null;
                }
                if (tvError != null) {
                    tvError.setVisibility(View.VISIBLE);
                }
                LockActivityBinding bind4 = lockActivity.pinLayoutBinding;
                TextView tvError2;
                if (bind4 != null) {
                    tvError2 = bind4.tvError;
                } else {
                    tvError2 = null;
                }
                if (tvError2 != null) {
                    tvError2.setText(lockActivity.getString(R.string.incorrect_information));
                }
                LockActivityBinding bind5 = lockActivity.pinLayoutBinding;
                if (bind5 != null) {
                    PFCodeView pinView3 = bind5.pinView;
                    if (pinView3 != null) {
                        // Puts the code cells into their error state alongside the error text
                        // shown above.
                        pinView3.setUpErrorCodeViews(Boolean.TRUE);
                    }
                }
                Animation animation = AnimationUtils.loadAnimation(lockActivity, R.anim.shake_pf);
                LockActivityBinding bind6 = lockActivity.pinLayoutBinding;
                if (bind6 != null) {
                    TextView tvError3 = bind6.tvError;
                    if (tvError3 != null) {
                        tvError3.startAnimation(animation);
                    }
                }
                // Drops any pending messages on the activity's handler so only the newly posted
                // runnable fires, 2000 ms after this mismatch.
                lockActivity.handler.removeCallbacksAndMessages(null);
                lockActivity.handler.postDelayed(new bundles.ReminderRunnable(lockActivity, 3), 2000L);
            }
        }
    }
}
