/*
 * Click handler that dismisses the host activity's report dialog and does nothing else.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class CancelReportListener implements View.OnClickListener {
	public final SetWallpaperActivity activity;

	public CancelReportListener(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportDialog.dismiss();
	}
}
