/*
 * Sets up the main screen: a toolbar with a navigation drawer, a bottom bar over four tab
 * fragments, an optional banner and a random drawer header image from the stored AppConfig.
 * onCreate then acts on launch extras and may show a rate prompt counted in the "apprater"
 * preferences. It starts a consent information update off the main thread and shows an ads notice
 * once. loadConsentForm must run on the main thread to build the consent form from pending form
 * data and load it in a web view. Back asks for confirmation before leaving.
 */
package apk.studio.soccer.wallpaper.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.model.AppConfig;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import listener.ConsentFormCallback;
import listener.DeferredTask;
import listener.DismissClickListener;
import listener.EventMapper;
import listener.MainActivityCallback;
import listener.MainActivityHolder;
import listener.MainEmptyCallback;
import listener.NavItemListener;
import listener.RateClickListener;
import listener.RatingChangeListener;

import app.wallpaper.ui.CategoryGridFragment;
import app.wallpaper.ui.CategoryListFragment;
import app.wallpaper.ui.FavoriteWallpaperFragment;
import app.wallpaper.ui.TopWallpaperFragment;

import app.data.repository.AppConfigRepository;

import com.google.android.ump.ConsentRequestParameters;

import app.wallpaper.ui2.CloseDialogListener;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import com.google.android.ump.FormComponentBuilder;

import com.google.android.ump.TaskRunnable;

import com.google.android.ump.ConsentException;
import com.google.android.ump.ConsentFormImpl;
import com.google.android.ump.ConsentFormLoader;
import com.google.android.ump.ConsentInfoUpdateTask;
import com.google.android.ump.ConsentInfoUpdater;
import com.google.android.ump.ConsentInformationImpl;
import com.google.android.ump.ConsentWebView;
import com.google.android.ump.ConsentWebViewClient;
import com.google.android.ump.FormBridge;
import com.google.android.ump.FormCallbacks;
import com.google.android.ump.FormComponent;
import com.google.android.ump.FormData;
import com.google.android.ump.FormDependencies;
import com.google.android.ump.MainThread;
import com.google.android.ump.UmpComponents;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * This stays null until assigned, so onPause, onResume and onDestroy check it first.
     */
    public AdView bannerAdView;
    public ConsentInformationImpl consentManager;
    public Dialog rateDialog;
    public float ratingValue;

    public BottomNavigationView bottomNavigation;
    public AppConfigRepository configRepository;
    public AppConfig appConfig;
    public FragmentManager fragmentManager;
    /**
     * The four tab fragments are created with the activity and reused; onCreate adds each one
     * once.
     */
    public final CategoryListFragment categoryListFragment = new CategoryListFragment();
    public final TopWallpaperFragment topWallpaperFragment = new TopWallpaperFragment();
    public final CategoryGridFragment categoryGridFragment = new CategoryGridFragment();
    public final FavoriteWallpaperFragment favoriteFragment = new FavoriteWallpaperFragment();
    /**
     * This starts as the category list, matching the only fragment left visible by onCreate.
     */
    public Fragment currentFragment = categoryListFragment;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public SharedPreferences preferences;
    /**
     * One editor serves the whole launch-count update, which is committed once at the end of that
     * block.
     */
    public SharedPreferences.Editor preferencesEditor;
    public float slideOffset = 0;
    public NavItemListener navListener = new NavItemListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        configRepository = AppConfigRepository.getInstance(this);
        rateDialog = new Dialog(this);
        bottomNavigation = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawer);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer);
        // The "apprater" file holds the rate prompt's launch count, first-launch time and
        // "dontshowagain" flag.
        preferences = getSharedPreferences("apprater", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The result may be null, and each use of appConfig below checks for null first.
        appConfig = configRepository.loadAppConfig();

        FrameLayout adViewContainer = findViewById(R.id.ad_view_container);

        if (appConfig != null) {
            // Ads are initialised whenever a config exists, but the banner task is posted only for
            // a non-empty banner id.
            MobileAds.initialize(this, new MainEmptyCallback());

            if (!appConfig.getBannerId().isEmpty())
                adViewContainer.post(new DeferredTask(this, 0, adViewContainer));
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar() is used
        // below.
        getDelegate().setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        NavigationView navigationView = findViewById(R.id.nav_view);
        ImageView headerImageView = navigationView.getHeaderView(0).findViewById(R.id.imgHeader);

        if (appConfig != null) {
            // The header image URL is picked uniformly from the config's image list; with three
            // entries, nextInt(3) gives 0, 1 or 2. An empty list makes nextInt throw.
            List headerImages = appConfig.getImage();
            Random random = new Random();
            Picasso.with(this).load(
                    (String) headerImages.get(random.nextInt(headerImages.size()))
            ).into(headerImageView, null);
        }

        // Registering the toggle and calling syncState() make the drawer icon follow the drawer's
        // open state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps the icons' own colours instead of the menu tint, here and on the
        // bottom bar.
        navigationView.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this.navListener);
        bottomNavigation.setSelectedItemId(R.id.ListCategory);
        // The bar's selection is not saved, so a recreated screen selects the category list that
        // it shows.
        bottomNavigation.setSaveEnabled(false);
        bottomNavigation.setItemIconTintList(null);

        // Each fragment is added in its own transaction under tags "4" down to "1". All but
        // categoryListFragment are hidden right away, so all four stay attached and only the
        // category list shows at start. A recreated screen first drops the fragments restored from
        // its saved state, so each tab keeps one fragment.
        if (savedInstanceState != null) {
            // Each removal is its own commit, queued ahead of the adds below, so the removals run
            // first.
            for (Fragment restored : fragmentManager.getFragments()) {
                fragmentManager.beginTransaction().remove(restored).commit();
            }
        }
        FragmentTransaction categoryListTransaction = fragmentManager.beginTransaction();
        categoryListTransaction.add(R.id.fragment_container, categoryListFragment, "4");
        categoryListTransaction.commit();

        FragmentTransaction topWallpaperTransaction = fragmentManager.beginTransaction();
        topWallpaperTransaction.add(R.id.fragment_container, topWallpaperFragment, "3");
        topWallpaperTransaction.hide(topWallpaperFragment);
        topWallpaperTransaction.commit();

        FragmentTransaction categoryGridTransaction = fragmentManager.beginTransaction();
        categoryGridTransaction.add(R.id.fragment_container, categoryGridFragment, "2");
        categoryGridTransaction.hide(categoryGridFragment);
        categoryGridTransaction.commit();

        FragmentTransaction favoriteTransaction = fragmentManager.beginTransaction();
        favoriteTransaction.add(R.id.fragment_container, favoriteFragment, "1");
        favoriteTransaction.hide(favoriteFragment);
        favoriteTransaction.commit();

        // Launch extras are checked in order: a rate id, then an Instagram link, then a wallpaper
        // list. Only the first match acts.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("rate") || getIntent().getExtras().containsKey("rateApp")) {
                // The id is the "rate" value, or the "rateApp" one when "rate" is absent.
                Object appId = getIntent().getExtras().containsKey("rate") ? getIntent().getExtras().get("rate") : getIntent().getExtras().get("rateApp");
                Intent rateIntent = null;
                try {
                    // The Play Store app is tried first by package name. Without it, the id
                    // appended to the store_url string is opened with any app that handles it, and
                    // that second start is not caught.
                    rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                    rateIntent.setPackage("com.android.vending");
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_url) + appId));
                    startActivity(rateIntent);
                }
            } else if (getIntent().getExtras().containsKey("insta")) {
                Intent instagramIntent = null;
                try {
                    // The Instagram app gets the "insta" value; if it is not installed, the
                    // "instaWeb" value is opened instead, when there is one.
                    instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("insta").toString()));
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException anfe) {
                    if (getIntent().getExtras().containsKey("instaWeb")) {
                        instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("instaWeb").toString()));
                        startActivity(instagramIntent);
                    }
                }
            } else if (getIntent().getExtras().containsKey("url")) {
                // Forwards title and url to ListWallpActivity, which reads both only when "title"
                // is present, so a missing title is forwarded as an empty one.
                Intent listIntent = new Intent(this, ListWallpActivity.class);
                listIntent.putExtra("title", Objects.toString(getIntent().getExtras().get("title"), ""));
                listIntent.putExtra("url", getIntent().getExtras().get("url").toString());
                startActivity(listIntent);
            }
        }

        // Once "dontshowagain" is true, the count and first-launch time stop updating and no
        // prompt shows; this class never writes that flag.
        if (!preferences.getBoolean("dontshowagain", false)) {
            // Each launch counts up by one: the first goes from 0 to 1, and the third stores 3.
            long launchCount = preferences.getLong("launch_count", 0L) + 1L;
            preferencesEditor.putLong("launch_count", launchCount);

            // A zero first-launch time means none was recorded, so this launch's time starts the
            // hour.
            Long firstLaunchTime = preferences.getLong("date_firstlaunch", 0L);
            if (firstLaunchTime == 0L) {
                firstLaunchTime = System.currentTimeMillis();
                preferencesEditor.putLong("date_firstlaunch", firstLaunchTime);
            }
            // Needs three launches and one hour since first launch. A third launch 30 minutes in
            // shows nothing; a later launch past the hour shows the prompt.
            if (launchCount >= 3L)
                if (System.currentTimeMillis() >= firstLaunchTime +
                        DateUtils.HOUR_IN_MILLIS) {
                    // The send button starts at 0.2 alpha and disabled. RatingChangeListener is
                    // given that button, so rating changes can reach it.
                    rateDialog.setContentView(R.layout.alert_dialog_rate_app);
                    ImageButton cancelBtn = rateDialog.findViewById(R.id.btnClose);
                    Button rateBtn = rateDialog.findViewById(R.id.btnSend);
                    RatingBar ratingBar = rateDialog.findViewById(R.id.ratingBar);
                    cancelBtn.setOnClickListener(new DismissClickListener(this));
                    rateBtn.setAlpha(0.2f);
                    rateBtn.setEnabled(false);
                    rateBtn.setOnClickListener(new RateClickListener(0, this));
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, rateBtn));
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog.
                    rateDialog.setCancelable(false);
                    android.view.WindowManager.LayoutParams layoutParams = new  android.view.WindowManager.LayoutParams();
                    // The current window attributes are copied first, so that only the width
                    // changes when they are set back.
                    layoutParams.copyFrom(rateDialog.getWindow().getAttributes());
                    // The dialog is full width, transparent and pinned to the bottom.
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    rateDialog.getWindow().setAttributes(layoutParams);
                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    rateDialog.getWindow().setGravity(Gravity.BOTTOM);
                    rateDialog.show();
                }

            // commit() writes synchronously. It saves the count, and on a first launch the start
            // time, whether or not the dialog showed.
            preferencesEditor.commit();
        }

        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        // Consent is requested with the user not tagged as under the age of consent.
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);
        consentManager = UmpComponents.get(this).consentInformation();
        MainActivityHolder successListener = new MainActivityHolder(this);
        EventMapper failureListener = new EventMapper(0);
        // The consent information update runs on the updater's background executor
        ConsentInfoUpdater updater = consentManager.updateRequester;
        updater.backgroundExecutor.execute(new ConsentInfoUpdateTask(updater, this, params, successListener, failureListener));

        // A separate "adsDialog" file holds one flag. It is written before show(), so the notice
        // appears on one launch only, however it is closed.
        final Dialog adDialog = new Dialog(this);
        SharedPreferences adPrefs = getSharedPreferences("adsDialog", MODE_PRIVATE);
        SharedPreferences.Editor adPrefEdit = adPrefs.edit();

        if (!adPrefs.getBoolean("adsDialog", false)) {
            adDialog.setContentView(R.layout.dialog_ads);

            ImageButton cancelBtn = adDialog.findViewById(R.id.btnClose);
            final AppCompatButton okButton = adDialog.findViewById(R.id.btnSend);

            cancelBtn.setOnClickListener(new RateClickListener(1, adDialog));
            okButton.setOnClickListener(new CloseDialogListener(adDialog));

            adDialog.setCancelable(false);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(adDialog.getWindow().getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            adDialog.getWindow().setAttributes(layoutParams);

            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialog.getWindow().setGravity(Gravity.BOTTOM);

            adPrefEdit.putBoolean("adsDialog", true);
            adPrefEdit.apply();

            adDialog.show();
        }
    }

    /**
     * Builds and loads the consent form on the main thread. With no pending form data, it reports
     * a ConsentException with code 3 to MainActivityCallback and returns. Otherwise a
     * FormComponent built from the builder's parent and the pending data supplies the
     * ConsentFormImpl, which gets a web view, callbacks and the form's HTML.
     */
    public final void loadConsentForm() {
        ConsentFormCallback successListener = new ConsentFormCallback(this);
        final MainActivityCallback errorListener = new MainActivityCallback(this);
        ConsentFormLoader formLoader = UmpComponents.get(this).formLoader();
        Handler handler = MainThread.handler;
        // The thread check comes before any form state is read, so a call from another thread
        // throws instead of reaching the error listener.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Method must be call on main thread.");

        FormData formData = formLoader.pendingForm.get();

        if (formData == null) {
            errorListener.onFailure(new ConsentException(3, "No available form can be built.").toFormError());

            return;
        }

        FormComponentBuilder formBuilder = formLoader.formBuilderProvider.get();
        formBuilder.formData = formData;
        ConsentFormImpl consentForm = new FormComponent(formBuilder.parent,
                formData).formProvider.get();

        FormDependencies dependencies = consentForm.dependencies;

        FormBridge bridge = dependencies.bridgeProvider.get();
        Objects.requireNonNull(handler);
        // The web view is wired to the form's bridge, the main-thread handler and a message
        // handler from the form's dependencies. It gets a transparent background and JavaScript so
        // the form's HTML can run.
        ConsentWebView webView = new ConsentWebView(bridge, handler,
                dependencies.messageHandlerProvider.get());
        consentForm.webView = webView;

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ConsentWebViewClient(webView));
        consentForm.callbacks.set(new FormCallbacks(successListener, errorListener));
        // The HTML is loaded with the form data's base URL, so its relative references resolve
        // against it.
        consentForm.webView.loadDataWithBaseURL(consentForm.formData.baseUrl, consentForm.formData.html, "text/html", "UTF-8", null);
        // Ten seconds after loading starts, TaskRunnable with case 6 runs on the main handler with
        // the form.
        handler.postDelayed(new TaskRunnable(6, consentForm), 10000L);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // drawerToggle.onOptionsItemSelected runs first and acts on the home item whatever the id
        // check gives. The check only decides whether the item is reported as handled here.
        // Otherwise search opens SearchActivity, and other items go to super.
        if (drawerToggle.onOptionsItemSelected(item) && "apk.studio.soccer.wallpaper".equals(getString(R.string.id))) {
            return true;
        }

        if (item.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(item);
        }

        startActivity(new Intent(this, SearchActivity.class));

        return true;
    }

    @Override
    public final void onBackPressed() {
        // No dialog is shown while finishing. Otherwise back leaves only when Yes calls the
        // superclass's onBackPressed; No just closes the dialog.
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.really_exit))
                    .setMessage(getString(R.string.really_exit_desc))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            MainActivity.super.onBackPressed();
                        }
                    }).create().show();
        }
    }

    /**
     * Drawer items: "About us" opens AboutUsActivity; the drawer closes after any item.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy, paused before super.onPause and resumed
        // after super.onResume.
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
