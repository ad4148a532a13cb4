package listener;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * No-op: the initialization-complete event is ignored.
 */
public final class SetEmptyCallback implements OnInitializationCompleteListener {
	@Override
	public void onInitializationComplete() {
	}
}
