/*
 * Handles the response to a next-page request for the category list. On success it appends the
 * page to items, gives the adapter a fresh full copy and updates lastPage; on an unsuccessful
 * response or failure it steps the page back. Both paths hide the progress bar and clear loading.
 */
package app.wallpaper.ui;

import android.view.View;

import apk.studio.soccer.wallpaper.model.Category;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryListLoadMoreCallback implements Callback<List<Category>> {
    public final CategoryListFragment fragment;

    public CategoryListLoadMoreCallback(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.items.addAll(response.body());
            // Give the adapter a fresh copy of all loaded items
            ArrayList<Object> list = new ArrayList<>();
            // The list is attached first and filled next; notifyDataSetChanged comes after both.
            fragment.adapter.items = list;
            list.addAll(fragment.items);
            fragment.adapter.notifyDataSetChanged();
            // Only this page's final category decides lastPage.
            fragment.lastPage = response.body().get(response.body().size() - 1).isLast();
        } else {
            // Undoes loadMore's increment so the failed page is requested again.
            fragment.page--;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
