/*
 * Handles the response to the first page request for top wallpapers and to each retry. On success
 * it replaces items, sets lastPage, shuffles the page, and then builds or refills the adapter, or
 * shows empty child 3 when no wallpapers came back. An unsuccessful response or a network failure
 * shows error child 2.
 */
package app.wallpaper.ui;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.model.Wallp;

import app.ui.WallpaperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopWallpaperLoadCallback implements Callback<List<Wallp>> {

    public final TopWallpaperFragment fragment;

    public TopWallpaperLoadCallback(TopWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.items = new ArrayList<>();
            fragment.items.addAll(response.body());
            // With an empty body lastPage keeps its previous value.
            if (!response.body().isEmpty()) {
                // Read before the shuffle below, which can move the final element; afterwards the
                // last item could be any of them.
                fragment.lastPage = response.body().get(response.body().size() - 1).getIsLast();
            }
            // Shuffles this first page alone; load-more pages are appended in the order received.
            Collections.shuffle(fragment.items);

            if (fragment.items.size() != 0) {
                ArrayList<Wallp> items = fragment.items;

                fragment.viewFlipper.setDisplayedChild(1);
                if (fragment.adapter == null) {
                    // The adapter receives fragment.items itself, not a copy, so load-more can
                    // append to it directly.
                    fragment.adapter = new WallpaperAdapter("top Category", items, fragment.getContext());
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    // Refills the adapter's list, which stays fragment.items, so later pages
                    // appended to fragment.items reach the adapter.
                    fragment.adapter.items.clear();
                    fragment.adapter.items.addAll(items);
                    fragment.items = (ArrayList) fragment.adapter.items;
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                fragment.emptyText.setText(R.string.title_Favorite);
                // Child 3 is the empty state, showing the text set above.
                fragment.viewFlipper.setDisplayedChild(3);
            }
        } else {
            fragment.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public final void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
