package listener;

import android.widget.Button;
import android.widget.RadioGroup;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

/**
 * Builds the report text by appending a quoted reason label to reportDescription.
 */
public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener {
	public final Button button;
	public final SetWallpaperActivity activity;

	public ReportReasonListener(SetWallpaperActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		SetWallpaperActivity host = activity;
		// Any selection enables the button. For an id not in the switch, pendingReportText keeps
		// its previous value.
		button.setEnabled(true);
		switch (checkedId) {
		case R.id.radio1:
			host.pendingReportText = host.reportDescription + " 'Sexually Explicit'";
			break;
		case R.id.radio2:
			host.pendingReportText = host.reportDescription + " 'Offensive'";
			break;
		case R.id.radio3:
			host.pendingReportText = host.reportDescription + " 'Not of Public Interest'";
			break;
		case R.id.radio4:
			host.pendingReportText = host.reportDescription + " 'Bad Quality'";
			break;
		case R.id.radio5:
			host.pendingReportText = host.reportDescription + " 'Soumis a droits d'auteur (Copyrighted)'";
			break;
		}
	}
}
