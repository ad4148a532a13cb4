package listener;

import callback.EmptyCallback;

/**
 * No-op: the empty event is ignored.
 */
public final class ListEmptyCallback implements EmptyCallback {
	@Override
	public void onEmpty() {
	}
}
