package listener;

import callback.EmptyCallback;

/**
 * No-op: the empty event is ignored.
 */
public final class MainEmptyCallback implements EmptyCallback {
	@Override
	public void onEmpty() {
	}
}
