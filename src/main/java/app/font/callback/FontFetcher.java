package app.font.callback;

import android.graphics.Typeface;

/**
 * Result types of a font fetch.
 */
public final class FontFetcher {
    /**
     * resultCode 0 carries the typeface; any other code is the failure reason and no typeface.
     */
    public static final class FontResult {
        public final Typeface typeface;
        /**
         * RESULT_CODE_OK is 0. Any failure reason, such as FAIL_REASON_FONT_NOT_FOUND, comes with
         * a null typeface.
         */
        public final int resultCode;

        public FontResult(Typeface typeface, int resultCode) {
            this.typeface = typeface;
            this.resultCode = resultCode;
        }
    }
}
