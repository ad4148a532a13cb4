/*
 * Shows categories in a single-column list, paged from the category list endpoint. onCreateView
 * inflates the layout, finds the views and sets a one-span layout manager, and onViewCreated
 * attaches the scroll listener, requests the current page and hooks up retry. The list callbacks
 * and listeners share this fragment's public paging fields. Flipper children are 0 loading, 1
 * content and 2 error.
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

import app.ui.CategoryAdapter;

import api.WallpaperApiClient;

import java.io.Serializable;
import java.util.List;

public class CategoryListFragment extends Fragment implements Serializable {

    private static final int INITIAL_PAGE = 0;
    /**
     * Null until the first successful load assigns a new list; load-more appends to it.
     */
    public List<Object> items;
    public GridLayoutManager layoutManager;
    public Button retryButton;
    public ViewFlipper viewFlipper;
    public boolean loading = false;
    public boolean lastPage = false;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Last page requested; loadMore increments it and the load-more failure paths decrement it.
     */
    public int page = INITIAL_PAGE;
    public TextView emptyText;

    /*UI*/
    public View rootView;


    public CategoryListFragment() {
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
        // One span makes the grid manager lay items out as a vertical list, so the scroll listener
        // can still take a GridLayoutManager.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        emptyText.setText(getString(R.string.no_category));
        recyclerView.addOnScrollListener(new CategoryListScrollListener(this, layoutManager));
        // Child 0 is the loading state, kept until the callback flips it.
        viewFlipper.setDisplayedChild(0);
        WallpaperApiClient.getService().getCategoryList(page).enqueue(new CategoryListLoadCallback(this));
        retryButton.setOnClickListener(new CategoryListRetryListener(this));
    }
}
