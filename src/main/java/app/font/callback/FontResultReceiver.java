package app.font.callback;

import androidx.core.util.Consumer;

import app.font.callback.FontFetcher.FontResult;

/**
 * Hands each fetch result to the dispatcher, which posts it to the request's callback.
 */
public final class FontResultReceiver implements Consumer<FontResult> {
    public final FontResultDispatcher dispatcher;

    public FontResultReceiver(FontResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void accept(FontResult fontResult) {
        dispatcher.dispatchResult(fontResult);
    }
}
