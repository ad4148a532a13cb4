package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.ump.FormError;
import com.google.android.ump.OnConsentFormLoadFailureListener;

/**
 * One holder serves two interfaces: execute() needs a ClientHealthMetricsStore, onFailure() needs a MainActivity.
 */
public final class MainActivityCallback implements OnConsentFormLoadFailureListener, SynchronizationGuard.CriticalSection {

    public final Object holder;

    public MainActivityCallback(Object holder) {
        this.holder = holder;
    }

    @Override
    public final Object execute() {
        return ((ClientHealthMetricsStore)holder).loadClientMetrics();
    }

    @Override
    public final void onFailure(FormError error) {
        MainActivity activity = ((MainActivity)holder);
        // Whatever the error, the form is loaded again while the update still offers one; with
        // none pending the load would fail the same way again at once.
        if (activity.consentManager.isConsentFormAvailable()) activity.loadConsentForm();
    }
}
