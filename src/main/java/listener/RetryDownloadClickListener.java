package listener;

import android.content.DialogInterface;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

/**
 * Positive button of the retry dialog: shows the rewarded ad if one is loaded, otherwise downloads
 * at once.
 */
public final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

    public final RetryDialogCallback parent;

    public RetryDownloadClickListener(RetryDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final SetWallpaperActivity act_set_wallpaper = parent.callback.activity;
        if (act_set_wallpaper.rewardedAd != null) {
            act_set_wallpaper.rewardedAd.show(act_set_wallpaper, new FirebaseTokenCallback(act_set_wallpaper));
        } else {
            // Without a rewarded ad the download is not held back; an interstitial follows it.
            act_set_wallpaper.downloadWallpaper();
            act_set_wallpaper.showInterstitialAd();
        }
    }
}
