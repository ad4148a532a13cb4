package listener;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.model.Category;

import app.ui.CategoryAdapter;

import java.util.ArrayList;

/**
 * Applies the filtered list on the UI thread and picks the view for the result.
 */
public final class CategoryUpdateTask implements Runnable {

    public final CategoryFilterWatcher state;

    public CategoryUpdateTask(CategoryFilterWatcher listener) {
        this.state = listener;
    }

    @Override
    public final void run() {
        if (state.activity.filteredCategories.size() != 0) {
            CategoryAdapter categoryAdapter = state.activity.adapter;
            ArrayList<Category> categories = state.activity.filteredCategories;
            categoryAdapter.getClass();
            // A fresh list, so the adapter does not share the activity's filteredCategories that
            // the watcher clears.
            categoryAdapter.items = new ArrayList();
            categoryAdapter.items.addAll(categories);
            categoryAdapter.notifyDataSetChanged();
            // Child 1 shows the list; child 3 shows the empty message with the query.
            state.activity.flipper.setDisplayedChild(1);
        } else {
            state.activity.emptyText.setText(state.activity.getString(R.string.no_category) + " " + state.activity.query);
            state.activity.flipper.setDisplayedChild(3);
        }
    }
}
