/*
 * Receives the rewarded interstitial load for the set-wallpaper screen. A loaded ad is stored on
 * the activity, where ActionClickListener and RetryDownloadClickListener show it, and it gets a
 * RetryDialogCallback for its full-screen events. A failed load leaves rewardedAd as it was.
 */
package listener;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class DownloadAdLoadCallback extends AdLoadCallback {

    public final SetWallpaperActivity activity;

    public DownloadAdLoadCallback(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedInterstitialAd ad = (RewardedInterstitialAd) obj;
        activity.rewardedAd = ad;
        ad.setContentCallback(new RetryDialogCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
