/*
 * Handles pages requested by WallpaperEndlessScrollListener.loadMore. A successful page is
 * appended, and the adapter gets a fresh copy of every wallpaper. A failed call or response
 * decrements page, undoing loadMore's increment so the same page is asked for again.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.model.Wallp;
import app.ui.WallpaperAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WallpaperPageCallback implements Callback<List<Wallp>> {
	public final ListWallpActivity activity;

	public WallpaperPageCallback(ListWallpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<List<Wallp>> call, Throwable t) {
		// A network failure hides the spinner and clears loading, as the response path does.
		activity.progressBar.setVisibility(View.GONE);
		activity.loading = false;
		activity.page--;
	}

	@Override
	public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
		if (response.isSuccessful() && response.body() != null) {
			activity.wallpapers.addAll(response.body());
			// The adapter must already exist, so it was created by WallpaperFirstPageCallback.
			WallpaperAdapter adapter = activity.wallpapersAdapter;
			adapter.items = new ArrayList();
			adapter.items.addAll(activity.wallpapers);
			adapter.notifyDataSetChanged();
			// lastPage takes the isLast flag of the newest page's final item.
			activity.lastPage = response.body().get(response.body().size() - 1).getIsLast();
		} else {
			activity.page--;
		}
		// loading is cleared so the next scroll can start another load.
		activity.progressBar.setVisibility(View.GONE);
		activity.loading = false;
	}
}
