package app.font.callback;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.lifecycle.e0_2;

import app.font.callback.FontFetcher.FontResult;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

public final class FontResultDispatcher {
    public final e0_2 callback;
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
        e0_2 fontRequestCallbackHolder;
        Runnable runnable;
        int resultCode = fontResult.resultCode;
        if (!(resultCode == 0)) {
            fontRequestCallbackHolder = this.callback;
            runnable = new ErrorCallbackRunnable(fontRequestCallbackHolder, resultCode);
        } else {
            Typeface typeface = fontResult.typeface;
            fontRequestCallbackHolder = this.callback;
            runnable = new TypefaceCallbackRunnable(fontRequestCallbackHolder, typeface);
        }
        // Callbacks run on the handler's thread, never on the caller's.
        this.handler.post(runnable);
    }
}
