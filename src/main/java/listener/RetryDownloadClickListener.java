/*
 * Positive button of the retry dialog built by RetryDialogCallback. It shows the rewarded ad again
 * if one is stored on the activity; otherwise it downloads the wallpaper at once and shows an
 * interstitial, the same choice ActionClickListener makes.
 */
package listener;

import android.content.DialogInterface;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

    public final RetryDialogCallback parent;

    public RetryDownloadClickListener(RetryDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final SetWallpaperActivity activity = parent.callback.activity;
        if (activity.rewardedAd != null) {
            activity.rewardedAd.show(activity, new FirebaseTokenCallback(activity));
        } else {
            activity.downloadWallpaper();
            activity.showInterstitialAd();
        }
    }
}
