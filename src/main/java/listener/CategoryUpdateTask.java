/*
 * Applies the filtered categories on the UI thread. A non-empty result replaces the adapter's
 * items and shows flipper child 1; an empty one shows a no-match message with the query in child
 * 3.
 */
package listener;

import apk.studio.soccer.wallpaper.R;

import app.ui.CategoryAdapter;

import java.util.ArrayList;

public final class CategoryUpdateTask implements Runnable {

    public final CategoryFilterWatcher watcher;

    public CategoryUpdateTask(CategoryFilterWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        if (watcher.activity.filteredCategories.size() != 0) {
            CategoryAdapter categoryAdapter = watcher.activity.adapter;
            categoryAdapter.getClass();
            // The adapter gets its own list, so a later clear of filteredCategories does not empty
            // the shown items until the next update.
            categoryAdapter.items = new ArrayList();
            categoryAdapter.items.addAll(watcher.activity.filteredCategories);
            categoryAdapter.notifyDataSetChanged();
            watcher.activity.flipper.setDisplayedChild(1);
        } else {
            watcher.activity.emptyText.setText(watcher.activity.getString(R.string.no_category) + " " + watcher.activity.query);
            watcher.activity.flipper.setDisplayedChild(3);
        }
    }
}
