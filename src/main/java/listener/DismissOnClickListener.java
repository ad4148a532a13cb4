/*
 * Click handler that closes the activity's reward dialog. It needs rewardDialog to be set before
 * the click.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class DismissOnClickListener implements View.OnClickListener {
	public final SetWallpaperActivity activity;

	public DismissOnClickListener(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rewardDialog.dismiss();
	}
}
