/*
 * Load callback for the rewarded video. A failure clears videoAd, so ConfirmClickListener skips
 * showing it. A loaded ad is stored and given a WallpaperDownloadCallback as its content callback.
 */
package listener;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class VideoPlayerCallback extends AdLoadCallback {
	public final SetWallpaperActivity activity;

	public VideoPlayerCallback(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		activity.videoAd = null;
	}

	@Override
	public void onAdLoaded(Object value) {
		RewardedAd ad = (RewardedAd) value;
		activity.videoAd = ad;
		if (activity.videoAd != null) {
			ad.setContentCallback(new WallpaperDownloadCallback(activity));
		}
	}
}
