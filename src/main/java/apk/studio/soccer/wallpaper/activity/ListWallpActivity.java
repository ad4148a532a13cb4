/*
 * Shows one list of wallpapers in a three-column grid, opened with "title" and "url" extras and
 * loaded page by page from WallpaperApiClient. onCreate builds the grid and sends the first page
 * request to WallpaperFirstPageCallback. It then attaches WallpaperEndlessScrollListener for later
 * pages. These helpers and the refresh handler receive the activity itself, so its public fields
 * are reachable from them. A banner is set up only when a stored AppConfig row exists, and
 * bannerAdView follows the activity's pause, resume and destroy.
 */
package apk.studio.soccer.wallpaper.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apk.studio.soccer.wallpaper.R;

import api.WallpaperApiClient;
import apk.studio.soccer.wallpaper.model.AppConfig;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;


import listener.ClickDispatcher;
import listener.ListBannerRunnable;
import listener.ListEmptyCallback;
import listener.ListSpanSizeLookup;
import listener.WallpaperEndlessScrollListener;
import listener.WallpaperFirstPageCallback;

import app.ui.WallpaperAdapter;

import app.data.repository.AppConfigRepository;

import java.io.Serializable;
import java.util.ArrayList;

public class ListWallpActivity extends AppCompatActivity implements Serializable {

    /**
     * Page numbers start at zero, and the first request is sent with this value.
     */
    private static final int INITIAL_PAGE = 0;

    public String title = null;
    public String url;
    public RecyclerView wallpapersRecyclerView;
    public int page = INITIAL_PAGE;
    public AppConfigRepository configRepository;

    public ArrayList wallpapers;
    public WallpaperAdapter wallpapersAdapter;
    public GridLayoutManager layoutManager;
    public AppConfig appConfig;
    public FrameLayout adViewContainer;
    public ViewFlipper viewFlipper;
    public Button refreshButton;
    public ProgressBar progressBar;
    /**
     * Both flags start false and are not changed in this class; they are public for the helpers
     * that receive the activity.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * This stays null until assigned, so every lifecycle method below checks it before use.
     */
    public AdView bannerAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_wallp);

        // Both extras are read only when "title" is present. Otherwise title and url stay null,
        // the action bar title shows nothing, and the first request is sent with a null url.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }

        adViewContainer = findViewById(R.id.ad_view_container);

        configRepository = AppConfigRepository.getInstance(this);
        wallpapers = new ArrayList<>();

        wallpapersRecyclerView = findViewById(R.id.listWallpRv);
        progressBar = findViewById(R.id.progress);
        viewFlipper = findViewById(R.id.viewFtWallp);
        refreshButton = findViewById(R.id.btn_refresh);
        // Each row has three spans, and ListSpanSizeLookup decides how many of them each position
        // takes.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new ListSpanSizeLookup(this));
        wallpapersRecyclerView.setLayoutManager(layoutManager);

        // The stored config is read only when its table has at least one row. With none, ads are
        // not initialised and no banner task is posted.
        if (configRepository.daoSession.getAppConfigDao().count() != 0) {
            appConfig = configRepository.loadAppConfig();

            // MobileAds is initialised only for a non-empty banner id. The banner task is posted
            // whenever a row exists, even when loadAppConfig returns null.
            if (appConfig != null)
                if (!appConfig.getBannerId().isEmpty()) {
                    MobileAds.initialize(this, new ListEmptyCallback());
                }

            // post() queues the banner task on the UI thread, to run after the container is
            // attached.
            adViewContainer.post(new ListBannerRunnable(this));
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // A custom view replaces the default title, and the title text goes into its
        // actionBarTitle view after it is inflated.
        getSupportActionBar().setCustomView(getLayoutInflater().inflate(R.layout.custom_action_bar, null), new ActionBar.LayoutParams(Gravity.NO_GRAVITY));
        ((TextView) findViewById(R.id.actionBarTitle)).setText(title);
        // Child 0 of the flipper is shown while the first page loads.
        viewFlipper.setDisplayedChild(0);
        // enqueue sends the request asynchronously, and its result arrives in
        // WallpaperFirstPageCallback.
        WallpaperApiClient.getService().listWallpapers(url, page).enqueue(new WallpaperFirstPageCallback(this));
        wallpapersRecyclerView.addOnScrollListener(new WallpaperEndlessScrollListener(this, layoutManager));
        refreshButton.setOnClickListener(new ClickDispatcher(0, this));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy. It is paused before super.onPause and
        // resumed after super.onResume, so it follows the activity's own lifecycle.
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();

        return true;
    }
}
