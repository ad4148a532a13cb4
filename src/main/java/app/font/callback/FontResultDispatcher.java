package app.font.callback;

import android.os.Handler;

import app.font.callback.FontFetcher.FontResult;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

public final class FontResultDispatcher {
    public final FontRequestCallbackHolder callback;
    public final Handler handler;

    public FontResultDispatcher(FontRequestCallbackHolder fontRequestCallbackHolder, Handler handler) {
        this.callback = fontRequestCallbackHolder;
        this.handler = handler;
    }

    /**
     * Result code 0 means success and sends the typeface; any other code, e.g. 3, sends only that
     * code and ignores the typeface.
     */
    public final void dispatchResult(FontResult fontResult) {
        Runnable runnable;
        int resultCode = fontResult.resultCode;
        if (resultCode != 0) {
            runnable = new ErrorCallbackRunnable(callback, resultCode);
        } else {
            runnable = new TypefaceCallbackRunnable(callback, fontResult.typeface);
        }
        // Callbacks run on the handler's thread, never on the caller's.
        this.handler.post(runnable);
    }
}
