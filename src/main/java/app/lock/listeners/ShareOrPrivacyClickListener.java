package app.lock.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.activities.SettingActivity;

/** Settings rows: 0 share the app's store link, else the privacy policy. */
public final class ShareOrPrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public ShareOrPrivacyClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                return;
            default:
                new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse("https://app-privacy.example/2022/07/privacy-policy.html"));
                return;
        }
    }
}
