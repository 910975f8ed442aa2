package app.lock.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

import app.lock.sheets.FingerprintRegisterSheet;
import app.locker.utils.PrefsUtil;
import databinding.RatingDialogBinding;
import fingerprint.FingerprintHelper;

/** Settings rows: 0 language, 1 rate us (rating dialog), else the fingerprint switch. */
public final class LockTypeClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public LockTypeClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, SelectLanguage.class));
                return;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                RatingDialogBinding dialogBinding = RatingDialogBinding.inflate(activity.getLayoutInflater());
                builder.setView(dialogBinding.getRoot());
                AlertDialog alertDialog = builder.create();
                activity.styleDisabledButton(dialogBinding);
                dialogBinding.ratingBar.setOnRatingChangeListener(new RatingCallback(dialogBinding, activity));
                dialogBinding.submitButton.setOnClickListener(new RateClickListener(activity, alertDialog, dialogBinding));
                dialogBinding.btnLater.setOnClickListener(new RatingLaterClickListener(alertDialog, activity));
                dialogBinding.animationView.addAnimatorListener(new LottieAnimationListener(dialogBinding));
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (!activity.isDestroyed()) {
                    alertDialog.show();
                }
                return;
            default:
                FingerprintHelper fingerprintHelper = activity.getFingerprintHelper();
                if (PrefsUtil.getBoolean(activity, "is_fingerprint_enabled")) {
                    activity.binding.switchFingerprint.setChecked(false);
                    PrefsUtil.putBoolean(activity, "is_fingerprint_enabled", false);
                } else if (fingerprintHelper != null && fingerprintHelper.isEnrolled()) {
                    activity.binding.switchFingerprint.setChecked(true);
                    PrefsUtil.putBoolean(activity, "is_fingerprint_enabled", true);
                } else {
                    // no finger enrolled: offer the system's enrol screen (request 909090)
                    activity.binding.switchFingerprint.setChecked(false);
                    new FingerprintRegisterSheet().show(activity.getSupportFragmentManager(), "FingerprintRegisterBottomSheet");
                }
                return;
        }
    }
}
