package listener;

import callback.EmptyCallback;

/**
 * Callback that ignores its single event.
 */
public final class SearchNoOpCallback implements EmptyCallback {

    @Override
    public final void onEmpty() {
    }
}
