// Stand-in for AndroidX core's internal typeface loader: only the holder of a request's callback.
package typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class TypefaceLoader {
    /**
     * Keeps the callback that a font request reports its typeface or failure to.
     */
    public static class FontRequestCallbackHolder {
        public FontRequestCallback fontResultCallback;

        public FontRequestCallbackHolder(FontRequestCallback fontResultCallback) {
            this.fontResultCallback = fontResultCallback;
        }
    }
}
