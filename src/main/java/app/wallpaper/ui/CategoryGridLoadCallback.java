/*
 * Handles the response to the grid's first page request and to each retry. On success it replaces
 * the fragment's items, derives lastPage, shows the content child and either builds the adapter or
 * refills the existing one. An unsuccessful response or a network failure shows error child 2.
 */
package app.wallpaper.ui;

import apk.studio.soccer.wallpaper.model.Category;

import app.ui.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as the list version, but the adapter it creates hides the "new" badge.
 */
public final class CategoryGridLoadCallback implements Callback<List<Category>> {

    public final CategoryGridFragment fragment;

    public CategoryGridLoadCallback(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A fresh list drops anything that earlier load-more calls appended before a retry.
            fragment.items = new ArrayList<>();
            fragment.items.addAll(response.body());
            fragment.viewFlipper.setDisplayedChild(1);
            // Taken from the isLast flag of the final category, and an empty body counts as not
            // last; for example, a page of 10 whose tenth entry is flagged stops further paging.
            fragment.lastPage = !response.body().isEmpty() && response.body().get(response.body().size() - 1).isLast();
            if (fragment.adapter == null) {
                ArrayList newList = new ArrayList<>();
                // The adapter gets its own copy, so later changes to fragment.items reach it only
                // when they are copied in again.
                newList.addAll(fragment.items);
                fragment.adapter = new CategoryAdapter(newList, fragment.getContext());
                // Set before attaching so the first bind already hides the badge; a reused adapter
                // keeps the setting it was given.
                fragment.adapter.hideNewBadge = true;
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                // Refilled in place so the adapter keeps the list object it already holds.
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            // Child 2 is the error state.
            fragment.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
