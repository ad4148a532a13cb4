/*
 * Reward listener that flags the video reward on the activity and clears videoAd, so
 * ConfirmClickListener will not show that ad again.
 */
package listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class ClearVideoCallback implements OnUserEarnedRewardListener {
	public final SetWallpaperActivity activity;

	public ClearVideoCallback(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserEarnedReward() {
		activity.videoRewardEarned = true;
		activity.videoAd = null;
	}
}
