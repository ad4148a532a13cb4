/*
 * Reports a failed typeface request by passing the stored error code to the holder's callback when
 * run.
 */
package app.font.callback;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import typeface.TypefaceLoader.FontRequestCallbackHolder;

public final class ErrorCallbackRunnable implements Runnable {
    public final FontRequestCallbackHolder callbackHolder;
    public final int errorCode;

    public ErrorCallbackRunnable(FontRequestCallbackHolder callbackHolder, int errorCode) {
        this.callbackHolder = callbackHolder;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // The callback is read when the runnable runs, not when it is built, so a callback cleared
        // in the holder in the meantime receives nothing.
        FontRequestCallback fontResultCallback = callbackHolder.fontResultCallback;
        if (fontResultCallback != null) {
            fontResultCallback.onTypefaceRequestFailed(errorCode);
        }
    }
}
