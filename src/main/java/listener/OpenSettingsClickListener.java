/*
 * Dialog button handler that opens the system app-details settings page for this app's own
 * package.
 */
package listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final SetWallpaperActivity activity;

    public OpenSettingsClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // Throws NullPointerException here if the activity is null.
        activity.getClass();
        intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<package name>, which the settings action uses to pick
        // the app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
