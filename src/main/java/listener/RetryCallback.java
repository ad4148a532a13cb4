package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;
import com.google.android.ump.RetryListener;

public final class RetryCallback implements RetryListener {
	public final MainActivity activity;

	public RetryCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// Retrying simply repeats the web ad load.
		activity.loadConsentForm();
	}
}
