/*
 * Handles the category list request from the search screen. A successful response with a body
 * copies the categories, seeds the filtered list, attaches a new CategoryAdapter and shows flipper
 * child 1. An error response, a null body or a failed call shows child 2.
 */
package listener;

import apk.studio.soccer.wallpaper.activity.SearchActivity;
import apk.studio.soccer.wallpaper.model.Category;

import app.ui.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesCallback implements Callback<List<Category>> {

    public final SearchActivity activity;

    public CategoriesCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // categories holds the full list that CategoryFilterWatcher filters from, and
            // filteredCategories is what the adapter shows.
            activity.categories = new ArrayList();
            activity.categories.addAll(response.body());
            activity.filteredCategories.addAll(activity.categories);
            activity.adapter = new CategoryAdapter(activity.filteredCategories, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.flipper.setDisplayedChild(1);
        } else {
            activity.flipper.setDisplayedChild(2);
        }
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        activity.flipper.setDisplayedChild(2);
    }
}
