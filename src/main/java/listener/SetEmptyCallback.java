package listener;

import callback.EmptyCallback;

/**
 * No-op: the empty event is ignored.
 */
public final class SetEmptyCallback implements EmptyCallback {
	@Override
	public void onEmpty() {
	}
}
