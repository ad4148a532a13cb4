/*
 * Handles a click in the set-wallpaper screen's reward dialog. It shows the rewarded interstitial
 * if one is loaded, or else downloads at once and shows an interstitial. When useVideoAd is set
 * and a video id is configured, it shows the video ad instead.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class ActionClickListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final boolean useVideoAd;

    public ActionClickListener(SetWallpaperActivity activity, boolean useVideoAd) {
        this.activity = activity;
        this.useVideoAd = useVideoAd;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first on every branch, including the early return below.
        activity.rewardDialog.dismiss();
        // useVideoAd false takes the rewarded path, falling back to download plus interstitial when
        // no ad is loaded.
        if (!useVideoAd) {
            RewardedInterstitialAd rewardedAd = activity.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(activity, new FirebaseTokenCallback(activity));
            } else {
                activity.downloadWallpaper();
                activity.showInterstitialAd();
            }
        } else if (activity.appConfig == null || activity.appConfig.getVideoId().isEmpty()) {
            return;
        } else {
            // With no video ad loaded, the click only closes the dialog.
            if (activity.videoAd != null) {
                activity.videoAd.show(activity, new ClearVideoCallback(activity));
            }
        }
    }
}
