/*
 * Filters the search screen's categories as the user types. Each text change stores the query and
 * rebuilds filteredCategories from categories by case-insensitive substring match on the title. It
 * then posts a CategoryUpdateTask to the UI thread to refresh the list.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.model.Category;

import java.util.Iterator;

public final class CategoryFilterWatcher implements TextWatcher {

    public final SearchActivity activity;

    public CategoryFilterWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // With no categories loaded, the text change is ignored.
        if (activity.categories.size() != 0) {
            activity.query = charSequence.toString();
            activity.filteredCategories.clear();
            Iterator<Category> it = activity.categories.iterator();
            while (it.hasNext()) {
                Category category = it.next();
                // Example: query "Fo" lowercases to "fo" and matches a title "Football"; an empty
                // query matches every title.
                if (category.getTitle().toLowerCase().contains(activity.query.toLowerCase())) {
                    activity.filteredCategories.add(category);
                }
            }
            activity.runOnUiThread(new CategoryUpdateTask(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
