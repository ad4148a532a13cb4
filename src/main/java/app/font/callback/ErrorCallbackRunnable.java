package app.font.callback;

import androidx.lifecycle.e0_2;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

/**
 * Runnable that reports a failed request's error code to the holder's result callback.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final e0_2 callback;
    public final int errorCode;

    public ErrorCallbackRunnable(e0_2 fontRequestCallbackHolder, int errorCode) {
        this.callback = fontRequestCallbackHolder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        e0_2 fontRequestCallbackHolder = this.callback;
        int errorCode = this.errorCode;
        // Needs a FontRequestCallbackHolder, or the cast throws.
        FontRequestCallback fontResultCallback = ((FontRequestCallbackHolder) fontRequestCallbackHolder).fontResultCallback;
        // With no result callback the error is dropped.
        if (fontResultCallback != null) {
            fontResultCallback.onTypefaceRequestFailed(errorCode);
        }
    }
}
