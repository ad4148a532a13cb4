/*
 * Delivers a retrieved typeface to the holder's callback when run, mirroring the failure runnable
 * but calling onTypefaceRetrieved instead of passing an error code.
 */
package app.font.callback;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

public final class TypefaceCallbackRunnable implements Runnable {
    public final FontRequestCallbackHolder callbackHolder;
    public final Typeface typeface;

    public TypefaceCallbackRunnable(FontRequestCallbackHolder callbackHolder, Typeface typeface) {
        this.callbackHolder = callbackHolder;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        // Because the callback is read at run time, one cleared in the holder after posting gets
        // nothing; the typeface is passed exactly as stored, without a null check.
        FontRequestCallback fontResultCallback = callbackHolder.fontResultCallback;
        if (fontResultCallback != null) {
            fontResultCallback.onTypefaceRetrieved(typeface);
        }
    }
}
