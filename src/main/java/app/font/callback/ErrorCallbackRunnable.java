package app.font.callback;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

/**
 * Runnable that reports a failed request's error code to the holder's result callback.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final FontRequestCallbackHolder callback;
    public final int errorCode;

    public ErrorCallbackRunnable(FontRequestCallbackHolder fontRequestCallbackHolder, int errorCode) {
        this.callback = fontRequestCallbackHolder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        FontRequestCallback fontResultCallback = callback.fontResultCallback;
        // With no result callback the error is dropped.
        if (fontResultCallback != null) {
            fontResultCallback.onTypefaceRequestFailed(errorCode);
        }
    }
}
