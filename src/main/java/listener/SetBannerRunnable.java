package listener;

import app.wallpaper.ui2.AdBannerHelper;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class SetBannerRunnable implements Runnable {
	public final SetWallpaperActivity activity;

	public SetBannerRunnable(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// appConfig and adContainer must be set before this runs. The returned banner is stored in
		// bannerAdView.
		activity.bannerAdView = AdBannerHelper.createBanner(activity, activity.adContainer, activity.getWindowManager(), activity.appConfig.getBannerId());
	}
}
