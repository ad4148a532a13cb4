/*
 * Runs one font request against its provider and turns the outcome into a FontResult. Each failing
 * check returns early with a failure reason and a null typeface: a provider status other than OK,
 * an empty font list, a non-OK code on the first font, or a typeface that could not be built. Only
 * when every check passes does the result carry a typeface, with code RESULT_CODE_OK.
 */
package app.font.callback;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.concurrent.Callable;

import app.font.callback.FontFetcher.FontResult;

/**
 * Fetches the requested font from its provider; a provider that is not installed throws.
 */
public final class FontFetchTask implements Callable<FontResult> {
    public final Context context;
    public final FontRequest request;

    public FontFetchTask(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final FontResult call() throws Exception {
        // A null cancellation signal, so the fetch cannot be cancelled once it has started.
        FontFamilyResult family = FontsContractCompat.fetchFonts(context, null, request);
        if (family.getStatusCode() != FontFamilyResult.STATUS_OK) {
            // Every status other than STATUS_OK, whatever its cause, is reported with the
            // wrong-certificates reason.
            return new FontResult(null, FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES);
        }
        FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            return new FontResult(null, FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        // The provider's own result codes (not found, unavailable, malformed query) match the
        // callback's failure reasons.
        if (fonts[0].getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
            return new FontResult(null, fonts[0].getResultCode());
        }
        Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts);
        return typeface == null
                ? new FontResult(null, FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR)
                : new FontResult(typeface, FontsContractCompat.Columns.RESULT_CODE_OK);
    }
}
