package app.font.callback;

import android.graphics.Typeface;

import androidx.lifecycle.e0_2;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

/**
 * Runnable that hands a loaded typeface to the holder's result callback, on whatever thread runs
 * it.
 */
public final class TypefaceCallbackRunnable implements Runnable {
    public final e0_2 callback;
    public final Typeface typeface;

    public TypefaceCallbackRunnable(e0_2 fontRequestCallbackHolder, Typeface typeface) {
        this.callback = fontRequestCallbackHolder;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        e0_2 fontRequestCallbackHolder = this.callback;
        Typeface typeface = this.typeface;
        // The cast fails with ClassCastException unless the callback is a
        // FontRequestCallbackHolder.
        FontRequestCallback fontResultCallback = ((FontRequestCallbackHolder) fontRequestCallbackHolder).fontResultCallback;
        // No registered result callback means the typeface is dropped silently.
        if (fontResultCallback != null) {
            fontResultCallback.onTypefaceRetrieved(typeface);
        }
    }
}
