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
		// appConfig and adContainer must be set before this runs. The returned handle is stored in
		// adLifecycleHandler.
		activity.adLifecycleHandler = AdBannerHelper.createBanner(activity, activity.adContainer, activity.getWindowManager(), activity.appConfig.getBannerId());
	}
}
