/*
 * Retries the grid's first load after an error: it shows loading child 0 and requests the current
 * page again with the first-load callback, which replaces the items rather than appending.
 */
package app.wallpaper.ui;

import android.view.View;

import api.WallpaperApiClient;

public final class CategoryGridRetryListener implements
        View.OnClickListener {
    public final CategoryGridFragment fragment;

    public CategoryGridRetryListener(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService()
                .getCategoryGrid(fragment.page).enqueue(new CategoryGridLoadCallback(fragment));
    }
}
