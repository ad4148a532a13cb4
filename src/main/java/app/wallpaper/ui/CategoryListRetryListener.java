/*
 * Retries the list's first load after an error: it shows loading child 0 and requests the current
 * page with the first-load callback, which replaces the items.
 */
package app.wallpaper.ui;

import android.view.View;

import api.WallpaperApiClient;

public final class CategoryListRetryListener implements
        View.OnClickListener {
    public final CategoryListFragment fragment;

    public CategoryListRetryListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService()
                .getCategoryList(fragment.page).enqueue(new CategoryListLoadCallback(fragment));
    }
}
