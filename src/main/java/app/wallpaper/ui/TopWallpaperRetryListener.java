/*
 * Retries the top wallpapers' first load after an error: it shows loading child 0 and requests the
 * current page with the first-load callback, which replaces and reshuffles the items.
 */
package app.wallpaper.ui;

import android.view.View;

import api.WallpaperApiClient;

public final class TopWallpaperRetryListener implements
        View.OnClickListener {
    public final TopWallpaperFragment fragment;

    public TopWallpaperRetryListener(TopWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService()
                .getTopWallpapers(fragment.page).enqueue(new TopWallpaperLoadCallback(fragment));
    }
}
