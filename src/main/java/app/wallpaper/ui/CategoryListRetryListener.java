package app.wallpaper.ui;

import android.view.View;

import api.WallpaperApiClient;

public final class CategoryListRetryListener implements
        View.OnClickListener {
    public final Object fragment;

    public CategoryListRetryListener(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Cast back from the Object field, so this listener only works when built with a
        // CategoryListFragment; any other type throws ClassCastException on click.
        CategoryListFragment fragment = (CategoryListFragment) this.fragment;
        fragment.viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService()
                .getCategoryList(fragment.page).enqueue(new CategoryListLoadCallback(fragment));
    }
}
