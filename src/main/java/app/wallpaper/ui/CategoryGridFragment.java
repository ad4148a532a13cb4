/*
 * Shows categories in a two-column grid, loaded page by page from the grid endpoint. onCreateView
 * inflates the layout, finds the views and sets the layout manager, and onViewCreated then wires
 * the scroll listener and retry button and sends the first request. The load callbacks and
 * listeners read and write this fragment's public fields directly, so page, loading, lastPage,
 * items and adapter are the paging state they all share. The view flipper's child index picks what
 * is shown: 0 while the first load runs, 1 for content and 2 for an error.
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

import app.ui.CategoryAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryGridFragment extends Fragment implements Serializable {

    private static final int INITIAL_PAGE = 0;
    /**
     * Raw list of loaded categories; the first-load callback replaces it and the load-more
     * callback appends to it.
     */
    public ArrayList items = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public Button retryButton;
    public ViewFlipper viewFlipper;
    /**
     * True while a next-page request is pending; the scroll listener reports it so a second
     * request is not started.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Index of the last page requested; loadMore increments it before the call and a failed
     * load-more decrements it, so the same page is asked for on the next scroll.
     */
    public int page = INITIAL_PAGE;
    public TextView emptyText;

    /*UI*/
    public View rootView;


    public CategoryGridFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        progressBar = rootView.findViewById(R.id.progress);
        recyclerView = rootView.findViewById(R.id.main_rv);
        viewFlipper = rootView.findViewById(R.id.view_flipper_main);
        retryButton = rootView.findViewById(R.id.btn_refresh);
        emptyText = rootView.findViewById(R.id.title_page_no_items);
        recyclerView.setHasFixedSize(true);
        // Two spans give two columns per row; the list fragment builds the same manager with one
        // span.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses views looked up in onCreateView, which the Fragment lifecycle runs before this
        // method.
        emptyText.setText(getString(R.string.no_category));
        recyclerView.addOnScrollListener(new CategoryGridScrollListener(this, layoutManager));
        // The first page is requested as the list version does, from the grid's own endpoint.
        viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService().getCategoryGrid(page).enqueue(new CategoryGridLoadCallback(this));
        retryButton.setOnClickListener(new CategoryGridRetryListener(this));
    }
}
