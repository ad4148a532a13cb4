/*
 * Loads all categories once from WallpaperApiClient and filters them as the user types. onCreate
 * shows the flipper's loading child, sends the category request to CategoriesCallback and attaches
 * CategoryFilterWatcher to the search field. Both receive the activity, so its public lists,
 * adapter and views are reachable from them. The refresh button goes to SearchClickListener, and a
 * banner is posted only when a stored config has a non-empty banner id.
 */
package apk.studio.soccer.wallpaper.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apk.studio.soccer.wallpaper.R;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.Category;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;


import listener.BannerLoadTask;
import listener.CategoriesCallback;
import listener.CategoryFilterWatcher;
import listener.SearchClickListener;
import listener.SearchNoOpCallback;

import app.ui.CategoryAdapter;

import app.data.repository.AppConfigRepository;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * Both lists start empty and are not filled in this class.
     */
    public List<Category> categories = new ArrayList<>();
    public String query;
    public Button refreshButton;
    public ArrayList filteredCategories = new ArrayList<>();
    public CategoryAdapter adapter;
    public EditText searchEditText;
    public TextView emptyText;
    public ViewFlipper flipper;
    public RecyclerView recyclerView;
    public AdView bannerAdView;
    /**
     * Index of the flipper child shown while categories load.
     */
    private static final int LOADING_CHILD = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchEditText = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.main_rv);
        flipper = findViewById(R.id.view_flipper_main);
        refreshButton = findViewById(R.id.btn_refresh);
        emptyText = findViewById(R.id.title_page_no_items);
        // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
        // change. A one-span grid lays items out as a single column.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        refreshButton.setOnClickListener(new SearchClickListener(this));
        AppConfigRepository configRepository = AppConfigRepository.getInstance(this);
        // The result may be null, and then neither ads nor the banner are set up.
        AppConfig appConfig = configRepository.loadAppConfig();
        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);

        if (appConfig != null) {
            MobileAds.initialize(this, new SearchNoOpCallback());

            if (!appConfig.getBannerId().isEmpty()) {
                adViewContainer.post(new BannerLoadTask(this, adViewContainer, appConfig, 0));
            }
        }

        flipper.setDisplayedChild(LOADING_CHILD);
        // The request is asynchronous, and its result arrives in CategoriesCallback.
        WallpaperApiClient.getService().listCategories().enqueue(new CategoriesCallback(this));

        searchEditText.addTextChangedListener(new CategoryFilterWatcher(this));
    }

    @Override
    public final void onDestroy() {
        // bannerAdView is not assigned in this class, so each lifecycle call checks for null. It
        // is paused before super.onPause and resumed after super.onResume.
        if (bannerAdView != null) bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAdView != null) bannerAdView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAdView != null) bannerAdView.resume();
    }
}
