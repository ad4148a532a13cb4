package listener;

import com.google.android.gms.ads.DoneListener;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class ClearVideoCallback implements DoneListener {
	public final SetWallpaperActivity activity;

	public ClearVideoCallback(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		// Once the ad is done, the reference is dropped so ConfirmClickListener will not show it
		// again.
		activity.videoRewardEarned = true;
		activity.videoAd = null;
	}
}
