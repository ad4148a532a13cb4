/*
 * Radio group handler for report reasons. Any change enables the send button. It stores
 * reportDescription plus a quoted reason label in pendingReportText, which
 * ReportEmailClickListener sends as the mail body.
 */
package listener;

import android.widget.Button;
import android.widget.RadioGroup;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener {
	public final Button button;
	public final SetWallpaperActivity activity;

	public ReportReasonListener(SetWallpaperActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The button is enabled before the switch, so even an id matching no case enables it while
		// pendingReportText stays unchanged.
		button.setEnabled(true);
		switch (checkedId) {
		case R.id.radio1:
			// For example, a description "Photo 12" becomes "Photo 12 'Sexually Explicit'".
			activity.pendingReportText = activity.reportDescription + " 'Sexually Explicit'";
			break;
		case R.id.radio2:
			activity.pendingReportText = activity.reportDescription + " 'Offensive'";
			break;
		case R.id.radio3:
			activity.pendingReportText = activity.reportDescription + " 'Not of Public Interest'";
			break;
		case R.id.radio4:
			activity.pendingReportText = activity.reportDescription + " 'Bad Quality'";
			break;
		case R.id.radio5:
			activity.pendingReportText = activity.reportDescription + " 'Soumis a droits d'auteur (Copyrighted)'";
			break;
		}
	}
}
