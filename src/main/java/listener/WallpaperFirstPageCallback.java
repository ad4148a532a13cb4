/*
 * Handles the first-page response requested by ClickDispatcher. The flipper shows child 2 for a
 * failed call, an unsuccessful response or a null body, and child 1 otherwise. Items are appended
 * to activity.wallpapers, and lastPage is taken from the last item.
 */
package listener;

import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import apk.studio.soccer.wallpaper.model.Wallp;
import app.ui.WallpaperAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WallpaperFirstPageCallback implements Callback<List<Wallp>> {
	public final ListWallpActivity activity;

	public WallpaperFirstPageCallback(ListWallpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<List<Wallp>> call, Throwable t) {
		activity.viewFlipper.setDisplayedChild(2);
	}

	@Override
	public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
		if (!response.isSuccessful() || response.body() == null) {
			activity.viewFlipper.setDisplayedChild(2);
			return;
		}
		// A successful but empty page shows the empty list and stops there.
		if (response.body().size() == 0) {
			activity.viewFlipper.setDisplayedChild(1);
			return;
		}
		activity.viewFlipper.setDisplayedChild(1);
		// For items whose isLast flags read false, false, true, lastPage becomes true and endless
		// scrolling stops.
		activity.lastPage = response.body().get(response.body().size() - 1).getIsLast();
		// Items are appended to anything already held in activity.wallpapers.
		activity.wallpapers.addAll(response.body());
		ArrayList<Wallp> wallpapers = activity.wallpapers;
		WallpaperAdapter adapter = activity.wallpapersAdapter;
		// The first load creates and attaches the adapter. Later loads copy the whole list into
		// the existing adapter.items and notify it.
		if (adapter == null) {
			activity.wallpapersAdapter = new WallpaperAdapter(activity.title, wallpapers, activity);
			activity.wallpapersRecyclerView.setAdapter(activity.wallpapersAdapter);
			return;
		}
		adapter.items.clear();
		adapter.items.addAll(wallpapers);
		activity.wallpapersAdapter.notifyDataSetChanged();
	}
}
