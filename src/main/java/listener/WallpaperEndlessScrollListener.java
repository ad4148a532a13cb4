package listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.activity.ListWallpActivity;
import app.wallpaper.ui2.EndlessScrollListener;

public final class WallpaperEndlessScrollListener extends EndlessScrollListener {
	public final ListWallpActivity activity;

	public WallpaperEndlessScrollListener(ListWallpActivity activity, GridLayoutManager layoutManager) {
		super(layoutManager);
		this.activity = activity;
	}

	@Override
	public boolean isLoading() {
		// loading is set when a page is requested and cleared by WallpaperPageCallback, so it marks
		// a request in flight.
		return activity.loading;
	}

	@Override
	public boolean isLastPage() {
		// lastPage holds the isLast flag of the last item received.
		return activity.lastPage;
	}

	@Override
	public void loadMore() {
		activity.loading = true;
		// page is advanced before the request, and WallpaperPageCallback rolls it back on failure
		// so the same page is asked for again.
		activity.page++;
		activity.progressBar.setVisibility(View.VISIBLE);
		WallpaperApiClient.getService().listWallpapers(activity.url, activity.page).enqueue(new WallpaperPageCallback(activity));
	}
}
