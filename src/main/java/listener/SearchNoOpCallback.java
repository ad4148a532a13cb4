/*
 * Listener for ad SDK initialization whose completion callback does nothing.
 */
package listener;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SearchNoOpCallback implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {
    }
}
