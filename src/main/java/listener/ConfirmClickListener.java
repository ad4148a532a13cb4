/*
 * Dialog button handler reached through a WallpaperDownloadCallback. It shows the activity's
 * rewarded video, and ClearVideoCallback records the earned reward.
 */
package listener;

import android.content.DialogInterface;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	public final WallpaperDownloadCallback parentListener;

	/**
	 * @param parentListener the parent wallpaper download callback
	 */
	public ConfirmClickListener(WallpaperDownloadCallback parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SetWallpaperActivity host = this.parentListener.activity;
		// The video is shown only when the config exists, its video id is non-empty and an ad has
		// loaded. Otherwise the click does nothing.
		if (host.appConfig != null && !host.appConfig.getVideoId().isEmpty() && host.videoAd != null) {
			host.videoAd.show(host, new ClearVideoCallback(host));
		}
	}
}
