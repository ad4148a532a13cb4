/*
 * Handles the response to the list's first page request and to each retry. On success it replaces
 * items, sets lastPage from the final category, shows content child 1, and builds a new adapter or
 * refills the existing one; otherwise it shows error child 2.
 */
package app.wallpaper.ui;

import apk.studio.soccer.wallpaper.model.Category;

import app.ui.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryListLoadCallback implements Callback<List<Category>> {

    public final CategoryListFragment fragment;

    public CategoryListLoadCallback(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful() && response.body() != null) {
            fragment.items = new ArrayList<>();
            fragment.items.addAll(response.body());
            fragment.viewFlipper.setDisplayedChild(1);
            // An empty body gives false; for example, 5 categories with the fifth flagged as last
            // give true.
            fragment.lastPage = !response.body().isEmpty() && response.body().get(response.body().size() - 1).isLast();
            if (fragment.adapter == null) {
                // A copy, so the adapter's list is separate from fragment.items.
                ArrayList<Object> newList = new ArrayList<>();
                newList.addAll(fragment.items);
                fragment.adapter = new CategoryAdapter(newList, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                // A reused adapter is refilled in place and then redrawn.
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            fragment.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
