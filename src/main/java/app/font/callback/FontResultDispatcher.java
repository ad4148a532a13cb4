/*
 * Turns a font fetch result into either a success runnable or a failure runnable and posts it to a
 * handler, so the holder's callback runs on that handler's thread.
 */
package app.font.callback;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import app.font.callback.FontFetcher.FontResult;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

public final class FontResultDispatcher {
    public final FontRequestCallbackHolder callbackHolder;
    public final Handler handler;

    public FontResultDispatcher(FontRequestCallbackHolder callbackHolder, Handler handler) {
        this.callbackHolder = callbackHolder;
        this.handler = handler;
    }

    public final void dispatchResult(FontResult fontResult) {
        Runnable runnable;
        int resultCode = fontResult.resultCode;
        // Any code other than RESULT_CODE_OK is forwarded unchanged as a failure; for example,
        // RESULT_CODE_FONT_NOT_FOUND reaches onTypefaceRequestFailed, and the typeface field is
        // read only on success.
        if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
            runnable = new ErrorCallbackRunnable(callbackHolder, resultCode);
        } else {
            runnable = new TypefaceCallbackRunnable(callbackHolder, fontResult.typeface);
        }
        this.handler.post(runnable);
    }
}
