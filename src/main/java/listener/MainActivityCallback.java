package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

import j6.FormError;
import j6.OnConsentFormLoadFailureListener;

/**
 * One holder serves two interfaces: a() needs an x2.d_2, onFailure() needs a MainActivity.
 */
public final class MainActivityCallback implements OnConsentFormLoadFailureListener, y2.b_2.a_2 {

    public final Object holder;

    public MainActivityCallback(Object holder) {
        this.holder = holder;
    }

    @Override
    public final Object a() {
        return ((x2.d_2)holder).f();
    }

    @Override
    public final void onFailure(FormError result) {
        MainActivity activity = ((MainActivity)holder);
        // Whatever the error, the form is loaded again while the update still offers one; with
        // none pending the load would fail the same way again at once.
        if (activity.consentManager.isConsentFormAvailable()) activity.loadWebAd();
    }
}
