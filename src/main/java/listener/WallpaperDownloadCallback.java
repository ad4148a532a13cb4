package listener;

import android.app.AlertDialog;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Full-screen ad callback for the video ad shown from the set-wallpaper screen; only the dismissal and
 * the showing act.
 */
public final class WallpaperDownloadCallback extends FullScreenContentCallback {

    public final SetWallpaperActivity activity;

    public WallpaperDownloadCallback(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Drop the reference so a shown ad is not reused.
        activity.videoAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.videoAd = null;
        // While videoRewardEarned is false, the user is asked to retry; once set, closing the ad leads
        // straight to the download.
        if (!activity.videoRewardEarned) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);

            // Start loading the next video ad before the dialog shows, so a retry from the dialog
            // can find one ready.
            RewardedAd.load(activity, activity.appConfig.getVideoId(), request, new VideoPlayerCallback(activity));
            // Showing a dialog on a finishing activity can fail with a bad window token.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.ic_failed)
                        .setTitle(activity.getString(R.string.download_failed))
                        .setMessage(R.string.watch_video_download)
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(activity.getString(R.string.btn_down), new ConfirmClickListener(this))
                        .create().show();
            }
        } else {
            activity.checkStoragePermissionAndDownload();
        }
    }
}
