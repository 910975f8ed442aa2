package app.lock.listeners;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.AppCompatButton;

import app.databinding.RatingDialogBinding;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import com.willy.ratingbar.BaseRatingBar;

public final class RatingCallback implements BaseRatingBar.a_2, m5.b_2.a_2, l5.p_2.b_2, g7.p_2.a_2, xa.a_2.a_3 {
    public final Object first;
    public final Object second;

    public RatingCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.willy.ratingbar.BaseRatingBar.a_2
    public void c(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
        RatingDialogBinding ratingDialogBinding = (RatingDialogBinding) this.first;
        SettingActivity settingActivity = (SettingActivity) this.second;
        int classInit = SettingActivity.CLASS_INIT;
        p1.a_2.h(ratingDialogBinding, "$dialogBinding");
        p1.a_2.h(settingActivity, "this$0");
        if (fromUser) {
            if (rating == 1.0f) {
                ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.angry));
            } else {
                if (rating == 2.0f) {
                    ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.sad));
                } else {
                    if (rating == 3.0f) {
                        ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.haha));
                    } else {
                        if (rating == 4.0f) {
                            ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.wow));
                        } else if (rating == 5.0f) {
                            ratingDialogBinding.ratingImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.care));
                        }
                    }
                }
            }
            if (rating > 4.0f) {
                ((AppCompatButton) ratingDialogBinding.submitButton).setText(settingActivity.getString(R.string.rate_us));
            } else if (0.0d <= rating && rating <= 4.0d) {
                ((AppCompatButton) ratingDialogBinding.submitButton).setText(settingActivity.getString(R.string.feedback));
            }
        }
        // No rating selected: the submit button stays disabled
        if (rating == 0.0f) {
            settingActivity.styleDisabledButton(ratingDialogBinding);
            return;
        }
        ((AppCompatButton) ratingDialogBinding.submitButton).setEnabled(true);
        ((AppCompatButton) ratingDialogBinding.submitButton).setBackground(androidx.core.content.ContextCompat.getDrawable(settingActivity, R.drawable.btn_bg_blue));
        ((AppCompatButton) ratingDialogBinding.submitButton).setTextColor(androidx.core.content.ContextCompat.getColor(settingActivity, R.color.white_uc));
    }

    @Override // l5.p_2.b_2
    public Object apply(Object obj) {
        l5.p_2 eventStore = (l5.p_2) this.first;
        e5.q_2 transportContext = (e5.q_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        b5.b_2 encoding = l5.p_2.s;
        Long contextId = eventStore.u(database, transportContext);
        return contextId == null ? Boolean.FALSE : (Boolean) l5.p_2.D(eventStore.t().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), l5.o_2.o);
    }

    @Override // xa.a_2.a_3
    public void g(final xa.b_2 provider) {
        final xa.a_2.a_3 firstHandler = (xa.a_2.a_3) this.first;
        xa.a_2.a_3 secondHandler = (xa.a_2.a_3) this.second;
        int classInit = ba.u_2.c;
        firstHandler.g(provider);
        secondHandler.g(provider);
    }

    @Override // g7.p_2.a_2
    public void a(Object obj) {
        q5.b_2.a_2 event = (q5.b_2.a_2) this.first;
        Exception exc = (Exception) this.second;
        ((q5.b_2) obj).o(event, exc);
    }

    @Override // m5.b_2.a_2
    public Object f() {
        k5.k_2 uploader = (k5.k_2) this.first;
        e5.q_2 transportContext = (e5.q_2) this.second;
        return uploader.c.j(transportContext);
    }
}
