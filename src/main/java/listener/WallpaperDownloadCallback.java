package listener;

import android.app.AlertDialog;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

/**
 * Full-screen ad callback for the video ad shown from the set-wallpaper screen; only c() and e()
 * act, the other hooks are left empty.
 */
public final class WallpaperDownloadCallback extends d8.g_2 {

    public final SetWallpaperActivity activity;

    public WallpaperDownloadCallback(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void e() {
        // Drop the reference so a shown ad is not reused.
        activity.videoAd = null;
    }

    @Override
    public final void c() {
        activity.videoAd = null;
        // While adFlagFirst is false, the user is asked to retry; once set, closing the ad leads
        // straight to the download.
        if (!activity.adFlagFirst) {
            b3.e_2.a_2 builder = new b3.e_2.a_2();
            b3.e_2 request = new b3.e_2(builder);

            // Start loading the next video ad before the dialog shows, so a retry from the dialog
            // can find one ready.
            s3.b_2.b(activity, activity.appConfig.getVideoId(), request, new VideoLoadCallback(activity));
            // Showing a dialog on a finishing activity can fail with a bad window token.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.ic_failed)
                        .setTitle(activity.getString(R.string.download_failed))
                        .setMessage(R.string.watch_video_download)
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(activity.getString(R.string.btn_down), new RetryVideoClickListener(this))
                        .create().show();
            }
        } else {
            activity.checkStoragePermissionAndDownload();
        }
    }

    @Override
    public final void f() {
    }

    @Override
    public final void h() {
    }
}
