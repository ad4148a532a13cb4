/*
 * Lists wallpapers stored locally through FavoritesManager's DAO session, with no network request.
 * onCreateView inflates the layout, makes sure the shared FavoritesManager exists and finds the
 * views, and onViewCreated sets a three-column vertical staggered grid. onResume reloads all
 * stored wallpapers and builds a new adapter, so changes made elsewhere appear when the user
 * returns. There is no paging or retry.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import apk.studio.soccer.wallpaper.R;

import app.ui.WallpaperAdapter;

import app.data.repository.FavoritesManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows the stored favorites in a staggered grid, listed again each time the fragment resumes;
 * viewFlipper children are 0 list, 1 empty.
 */
public class FavoriteWallpaperFragment extends Fragment implements Serializable {

    public TextView emptyText;
    public View rootView;
    public WallpaperAdapter adapter;
    /**
     * Replaced with a fresh list on each resume.
     */
    public ArrayList items;
    public FavoritesManager favoritesManager;
    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;

    public FavoriteWallpaperFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite_wallp, container, false);
        // Shared favorites instance, created on first use
        if (FavoritesManager.instance == null) {
            FavoritesManager.instance = new FavoritesManager(getContext());
        }
        favoritesManager = FavoritesManager.instance;
        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        emptyText = rootView.findViewById(R.id.title_page_no_items);
        items = new ArrayList();
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // loadAll reads every stored row, and the rows are copied into a new ArrayList for the
        // adapter.
        items = new ArrayList(favoritesManager.daoSession.getWallpDao().loadAll());
        // A new adapter on each resume means no notify call is needed.
        adapter = new WallpaperAdapter("Favorite", items, getContext());
        recyclerView.setAdapter(adapter);
        // With zero stored rows this shows child 1, the empty text; otherwise child 0.
        viewFlipper.setDisplayedChild(items.isEmpty() ? 1 : 0);
    }
}
