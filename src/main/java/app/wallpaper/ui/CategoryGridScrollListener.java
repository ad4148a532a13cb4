/*
 * Connects the endless-scroll base class to the grid fragment's paging state: isLastPage and
 * isLoading report the fragment's flags, and loadMore starts the next page request with the
 * load-more callback.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallpaper.ui2.EndlessScrollListener;

import api.WallpaperApiClient;

public final class CategoryGridScrollListener extends EndlessScrollListener {

    public final CategoryGridFragment fragment;

    public CategoryGridScrollListener(CategoryGridFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public final boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public final void loadMore() {
        // Set before the request so isLoading reports true while this call is pending.
        fragment.loading = true;
        // The page advances before the call; the load-more callback steps it back on failure.
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        WallpaperApiClient.getService().getCategoryGrid(fragment.page).enqueue(new CategoryGridLoadMoreCallback(fragment));
    }
}
