/*
 * Handles the response to a next-page request for top wallpapers. On success it appends the page
 * to the list the adapter shares, redraws and updates lastPage; otherwise it steps the page back.
 * Both paths hide the progress bar and clear loading.
 */
package app.wallpaper.ui;

import android.view.View;

import apk.studio.soccer.wallpaper.model.Wallp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopWallpaperLoadMoreCallback implements Callback<List<Wallp>> {

    public final TopWallpaperFragment fragment;

    public TopWallpaperLoadMoreCallback(TopWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Reaches the adapter, which shares this list.
            fragment.items.addAll(response.body());
            // The adapter holds this same list, so notifying is enough.
            fragment.adapter.notifyDataSetChanged();
            // Only the final wallpaper of this page decides lastPage.
            fragment.lastPage = response.body().get(response.body().size() - 1).getIsLast();
        } else {
            // Undoes loadMore's increment so the failed page is requested again.
            fragment.page--;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    public final void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
