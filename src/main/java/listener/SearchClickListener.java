/*
 * Click handler on the search screen that shows flipper child 0 and requests the category list,
 * with CategoriesCallback switching to the list or the error child.
 */
package listener;

import android.view.View;

import apk.studio.soccer.wallpaper.activity.SearchActivity;
import api.WallpaperApiClient;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.flipper.setDisplayedChild(0);
        WallpaperApiClient.getService().listCategories().enqueue(new CategoriesCallback(activity));
    }
}
