package listener;

import android.app.AlertDialog;

import apk.studio.soccer.wallpaper.R;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the rewarded ad loaded by DownloadAdLoadCallback; only the dismissal
 * acts.
 */
public final class RetryDialogCallback extends FullScreenContentCallback {

    public final DownloadAdLoadCallback callback;

    public RetryDialogCallback(DownloadAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // While interstitialRewardEarned is false, closing the ad asks the user to retry; once set it
        // downloads straight away.
        if (!callback.activity.interstitialRewardEarned) {
            if (!callback.activity.isFinishing()) {
                new AlertDialog.Builder(callback.activity)
                        .setIcon(R.drawable.ic_failed)
                        .setTitle(R.string.failed)
                        .setMessage(callback.activity.getString(R.string.watch_video_download))
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(callback.activity.getString(R.string.btn_make_it), new RetryDownloadClickListener(this))
                        .create().show();
            }
        } else {
            // Reached only when interstitialRewardEarned is true.
            callback.activity.downloadWallpaper();
        }
    }
}
