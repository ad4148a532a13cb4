package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import com.google.android.ump.OnConsentFormDismissedListener;

public final class RetryCallback implements OnConsentFormDismissedListener {
	public final MainActivity activity;

	public RetryCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsentFormDismissed() {
		// A dismissed form, or one that failed to show, loads the consent form again.
		activity.loadConsentForm();
	}
}
