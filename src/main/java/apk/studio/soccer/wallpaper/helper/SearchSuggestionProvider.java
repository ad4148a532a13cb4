/*
 * Keeps the user's recent search queries in the platform's recent-suggestions database and offers
 * them back as suggestions.
 */
package apk.studio.soccer.wallpaper.helper;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    public final static String AUTHORITY = "apk.studio.soccer.wallpaper.helper.SearchSuggestionProvider";
    /**
     * Query mode stores only the query text, without a second description line.
     */
    public final static int MODE = DATABASE_MODE_QUERIES;
}
