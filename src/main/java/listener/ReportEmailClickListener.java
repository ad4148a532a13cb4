/*
 * Dismisses the report dialog, then opens a mailto link addressed to the string resource email. If
 * no installed app handles the link, the exception is swallowed and nothing else happens.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.activity.SetWallpaperActivity;

public final class ReportEmailClickListener implements View.OnClickListener {
	public final SetWallpaperActivity activity;

	public ReportEmailClickListener(SetWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.reportDialog.dismiss();
		try {
			String reportEmailSubject = "Report content";
			// Subject and body pass through Uri.encode, so "Report content" becomes
			// "Report%20content". The body is pendingReportText, set by ReportReasonListener.
			String mailTo = "mailto:" + activity.getString(R.string.email) + "?&subject=" + Uri.encode(reportEmailSubject) + "&body=" + Uri.encode(activity.pendingReportText);
			Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			emailIntent.setData(Uri.parse(mailTo));
			activity.startActivity(emailIntent);
		} catch (ActivityNotFoundException ex) {
		}
	}
}
