package listener;

import app.wallpaper.ui2.AdBannerHelper;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;

public final class ListBannerRunnable implements Runnable {
	public final ListWallpActivity activity;

	public ListBannerRunnable(ListWallpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// appConfig and adViewContainer must be set before this runs. The returned banner is
		// stored in bannerAdView.
		activity.bannerAdView = AdBannerHelper.createBanner(activity, activity.adViewContainer, activity.getWindowManager(), activity.appConfig.getBannerId());
	}
}
