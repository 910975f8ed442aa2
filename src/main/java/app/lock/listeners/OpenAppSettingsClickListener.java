/*
 * Opens the system app-details settings page for this app when the dialog button is clicked; that
 * page shows the app's permissions and other settings.
 */
package app.lock.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import applock.applocker.lockapp.password.locker.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenAppSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity host = activity;
        int initialPage = MainActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The data URI takes the form package: followed by this app's package name, for example
        // package:com.example.app. This tells the details screen which app to show.
        StringBuilder sb = new StringBuilder();
        sb.append("package:");
        sb.append(host.getApplicationContext().getPackageName());
        intent.setData(Uri.parse(sb.toString()));
        host.startActivity(intent);
    }
}
