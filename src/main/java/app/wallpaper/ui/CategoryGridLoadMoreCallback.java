/*
 * Handles the response to a next-page request started by the scroll listener. On success the new
 * categories are appended to items, the adapter is handed a full copy of them and lastPage is
 * updated; on an unsuccessful response or failure the page counter is rolled back. In every case
 * the progress bar is hidden and loading is cleared, which lets the scroll listener request again.
 */
package app.wallpaper.ui;

import android.view.View;

import apk.studio.soccer.wallpaper.model.Category;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryGridLoadMoreCallback implements Callback<List<Category>> {

    public final CategoryGridFragment fragment;

    public CategoryGridLoadMoreCallback(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.items.addAll(response.body());
            // Give the adapter a fresh copy of all loaded items
            ArrayList list = new ArrayList<>();
            // The adapter is switched to the new list before it is filled; both happen before
            // notifyDataSetChanged, so the redraw sees every item.
            fragment.adapter.items = list;
            list.addAll(fragment.items);
            fragment.adapter.notifyDataSetChanged();
            // Taken from the final category of this page alone.
            fragment.lastPage = response.body().get(response.body().size() - 1).isLast();
        } else {
            // Undoes the increment made in loadMore so the same page is requested next time.
            fragment.page--;
        }
        fragment.progressBar.setVisibility(View.GONE);
        // Clearing this lets the scroll listener's isLoading report false again.
        fragment.loading = false;
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
