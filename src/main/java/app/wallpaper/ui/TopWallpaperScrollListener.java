/*
 * Connects the endless-scroll base class to the top wallpaper fragment's paging state: isLastPage
 * and isLoading report the fragment's flags, and loadMore starts the next page request with the
 * load-more callback.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallpaper.ui2.EndlessScrollListener;

import api.WallpaperApiClient;

public final class TopWallpaperScrollListener extends EndlessScrollListener {

    public final TopWallpaperFragment fragment;

    public TopWallpaperScrollListener(TopWallpaperFragment fragment, GridLayoutManager layoutManager) {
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
        // Set before the call so isLoading reports true until the callback clears it.
        fragment.loading = true;
        // Advanced first; the load-more callback decrements it on failure.
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        WallpaperApiClient.getService().getTopWallpapers(fragment.page).enqueue(new TopWallpaperLoadMoreCallback(fragment));
    }
}
