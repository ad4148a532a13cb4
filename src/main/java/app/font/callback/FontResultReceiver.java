package app.font.callback;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.util.Consumer;

import app.font.callback.FontFetcher.FontResult;

/**
 * Hands each fetch result to the dispatcher, which posts it to the request's callback.
 */
public final class FontResultReceiver implements Consumer<FontResult> {
    /**
     * This owns no thread; the dispatcher decides where the callback runs.
     */
    public final FontResultDispatcher dispatcher;

    public FontResultReceiver(FontResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The dispatcher never receives null, so it needs no check of its own.
     */
    @Override
    public final void accept(FontResult fontResult) {
        // A fetch that threw arrives as null and is reported as a load error.
        dispatcher.dispatchResult(fontResult != null ? fontResult
                : new FontResult(null, FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));
    }
}
