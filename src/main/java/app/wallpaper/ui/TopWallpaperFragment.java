/*
 * Shows top wallpapers in a three-column grid paged from the top endpoint. onCreateView only
 * inflates the layout and finds the views; onViewCreated builds the layout manager, attaches the
 * scroll listener, requests the current page and hooks up retry. The callbacks and listeners share
 * the public paging fields. Unlike the category screens, items is the same list the adapter holds,
 * so load-more appends straight into the adapter's data. Flipper children are 0 loading, 1
 * content, 2 error and 3 empty.
 */
package app.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apk.studio.soccer.wallpaper.R;

import api.WallpaperApiClient;

import app.ui.WallpaperAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Three-column top wallpaper grid with endless paging; the layout manager is made in
 * onViewCreated rather than onCreateView.
 */
public class TopWallpaperFragment extends Fragment implements Serializable {

    private static final int INITIAL_PAGE = 0;
    public WallpaperAdapter adapter;
    public GridLayoutManager layoutManager;
    public Button retryButton;
    /**
     * Becomes the adapter's own list once loaded; pointing this at another list would keep later
     * pages from reaching the adapter.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Last page requested; incremented by loadMore and decremented when a load-more fails.
     */
    public int page = INITIAL_PAGE;
    public boolean loading = false;
    public boolean lastPage = false;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;
    public TextView emptyText;

    /*UI*/
    public View rootView;

    public TopWallpaperFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_top_wallp, container, false);

        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        retryButton = rootView.findViewById(R.id.btn_refresh);
        emptyText = rootView.findViewById(R.id.title_page_no_items);
        progressBar = rootView.findViewById(R.id.progress);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Must exist before the scroll listener, which is built with it.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new TopWallpaperScrollListener(this, layoutManager));
        viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService().getTopWallpapers(page).enqueue(new TopWallpaperLoadCallback(this));
        retryButton.setOnClickListener(new TopWallpaperRetryListener(this));
    }
}
