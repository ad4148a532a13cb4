package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

import com.google.android.ump.OnConsentInfoUpdateSuccessListener;

/**
 * Consent info update success listener: loads the consent form when the update offers one.
 */
public final class MainActivityHolder implements OnConsentInfoUpdateSuccessListener {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (activity.consentManager.isConsentFormAvailable()) {
            activity.loadConsentForm();
        }
    }
}
