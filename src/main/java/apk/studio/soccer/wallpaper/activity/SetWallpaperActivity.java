/*
 * Shows one wallpaper passed in through intent extras full screen, and lets the user download it,
 * set it as the device wallpaper, toggle it as a favorite, report it or switch its scale type.
 * onCreate reads the stored app config to start ad loads, builds the Wallp from the extras
 * (finishing if "id" is absent), routes every button to onClick, prepares the reward dialog and
 * then calls loadFullImage. Download goes through checkStoragePermissionAndDownload and
 * ImageDownloader. Setting the wallpaper goes through downloadWallpaper and WallpaperSetTask,
 * which shares loadingDialog with it. When videoAd or rewardedAd is non-null, the matching button
 * shows the reward dialog instead of acting at once.
 */
package apk.studio.soccer.wallpaper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.Wallp;
import apk.studio.soccer.wallpaper.model.WallpDao;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.data.repository.AppConfigRepository;
import app.data.repository.FavoritesManager;

import app.wallpaper.ui2.AdBannerHelper;
import app.wallpaper.ui2.AdLoadListener;
import app.wallpaper.ui2.ImageDownloader;

import listener.ActionClickListener;
import listener.CancelReportListener;
import listener.DismissOnClickListener;
import listener.DownloadAdLoadCallback;
import listener.OpenSettingsClickListener;
import listener.ReportEmailClickListener;
import listener.ReportReasonListener;
import listener.SetBannerRunnable;
import listener.SetEmptyCallback;
import listener.VideoPlayerCallback;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class SetWallpaperActivity extends AppCompatActivity implements View.OnClickListener, Serializable {
    /**
     * Built in onCreate from the image path and category, and put into the report dialog's text
     * field each time it opens.
     */
    public String reportDescription;
    public AdView bannerAdView;
    public AppConfig appConfig;
    /**
     * reportDialog gets its layout again on every report click, while rewardDialog is laid out
     * once in onCreate and only shown afterwards.
     */
    public Dialog reportDialog, rewardDialog;
    public FavoritesManager favoritesManager;
    public FrameLayout adContainer;
    public ImageButton favoriteButton;
    public ImageDownloader imageDownloader;
    public ImageView fullWallpaperView;
    public ProgressDialog loadingDialog;
    public Button sendButton;
    /**
     * When non-null, the download button shows rewardDialog first instead of downloading straight
     * away.
     */
    public RewardedAd videoAd;
    public ViewFlipper wallpaperFlipper;
    public Wallp wallpaper;
    /**
     * When non-null, the set-wallpaper button shows rewardDialog first instead of setting the
     * wallpaper straight away.
     */
    public RewardedInterstitialAd rewardedAd;
    public String pendingReportText;

    public static final int DEFAULT_STATE = 0;
    public boolean videoRewardEarned;
    public boolean interstitialRewardEarned;

    /**
     * Reuses one ProgressDialog across calls, and WallpaperSetTask.onPostExecute dismisses it. The
     * full-size getImage URL is fetched here, not the medium one shown on screen.
     */
    public final void downloadWallpaper() {
        if (!isFinishing()) {
            String loadMessage = getString(R.string.loading);

            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setMessage(loadMessage);
            loadingDialog.show();
        }

        // The task starts even when the activity is finishing; only the dialog is skipped then.
        new WallpaperSetTask().execute(wallpaper.getImage());
    }

    public final void loadFullImage() {
        // Child 0 shows while Picasso loads the medium image. The callback then switches to child
        // 2 on success or child 1 on failure, and btn_refresh calls this method again to retry.
        wallpaperFlipper.setDisplayedChild(0);
        Picasso.with(getApplicationContext())
                .load(wallpaper.getImage_m())
                .into(fullWallpaperView, new Callback() {
                    @Override
                    public final void onSuccess() {
                        wallpaperFlipper.setDisplayedChild(2);
                    }

                    @Override
                    public final void onError() {
                        wallpaperFlipper.setDisplayedChild(1);
                    }
                });
        // Runs on every call, including the retries from btn_refresh, so the activity stays in
        // fullscreen mode with no action bar.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.btn_download:
                // ActionClickListener gets true here and false for btn_make_it, so the one shared
                // send button serves whichever action opened the dialog.
                if (videoAd != null) {
                    sendButton.setOnClickListener(new ActionClickListener(this, true));
                } else {
                    checkStoragePermissionAndDownload();
                    return;
                }
                rewardDialog.show();
                return;
            case R.id.btn_favorite:
                // Check if already exists
                if (favoritesManager.countByImage(wallpaper.getImage()) == 0) {
                    // The Wallp built from the extras is inserted as it is, so the favorites table
                    // stores its image, image_m, thumb and status values.
                    favoritesManager.daoSession.getWallpDao().insert(wallpaper);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_selected);

                    if (!isFinishing()) {
                        new AlertDialog.Builder(this)
                                .setIcon(R.drawable.ic_check)
                                .setTitle(R.string.fav_has_added)
                                .setNegativeButton(R.string.close, null)
                                .create()
                                .show();
                    }
                } else {
                    // Only the row with exactly this URL is deleted, as countByImage matches it.
                    String image = wallpaper.getImage();
                    String query = "DELETE FROM " + WallpDao.TABLENAME + " WHERE " + WallpDao.Properties.Image.columnName + " = ?";
                    Cursor cursor = favoritesManager.daoSession.getDatabase().rawQuery(query, new String[]{image});
                    // rawQuery builds a cursor lazily, so moving it is what actually runs the
                    // DELETE; the cursor is closed after.
                    cursor.moveToNext();
                    cursor.close();
                    // Icon goes back to the unselected state to match the deleted row.
                    favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                }
                return;
            // CENTER_CROP switches to FIT_CENTER, and any other scale type, including the layout's
            // starting one, switches to CENTER_CROP.
            case R.id.btn_fullscreen:
                // Change image scale type
                fullWallpaperView.setScaleType(fullWallpaperView.getScaleType() == ImageView.ScaleType.CENTER_CROP
                        ? ImageView.ScaleType.FIT_CENTER
                        : ImageView.ScaleType.CENTER_CROP);
                return;
            case R.id.btn_make_it:
                if (rewardedAd != null) {
                    sendButton.setOnClickListener(new ActionClickListener(this, false));
                } else {
                    // Without a loaded rewarded ad, the wallpaper task starts and the interstitial
                    // is shown right away, while the loading dialog is up.
                    downloadWallpaper();
                    showInterstitialAd();
                    return;
                }
                rewardDialog.show();
                return;
            case R.id.btn_refresh:
                loadFullImage();
                return;
            case R.id.btn_report:
                if (!isFinishing()) {
                    // Inflating the layout again on each click starts every report from a fresh
                    // radio selection and text field.
                    reportDialog.setContentView(R.layout.dialog_report);
                    RadioGroup radioGroup = reportDialog.findViewById(R.id.radio_group);
                    final TextView inputReport = reportDialog.findViewById(R.id.desc);
                    final Button cancelButton = reportDialog.findViewById(R.id.btn_cancel);
                    Button sendReportButton = reportDialog.findViewById(R.id.btn_report);
                    // Send starts disabled. ReportReasonListener receives the button and is called
                    // when a reason is checked.
                    sendReportButton.setEnabled(false);

                    inputReport.setText(reportDescription);

                    radioGroup.setOnCheckedChangeListener(new ReportReasonListener(this, sendReportButton));

                    cancelButton.setOnClickListener(new CancelReportListener(this));

                    sendReportButton.setOnClickListener(new ReportEmailClickListener(this));

                    reportDialog.show();
                }
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        AppConfigRepository configRepository = AppConfigRepository.getInstance(this);
        adContainer = findViewById(R.id.ad_view_container);

        // Ads are set up only when the config table has at least one row and loadAppConfig returns
        // an object. Otherwise appConfig stays null, and showInterstitialAd then returns at once.
        if (configRepository.daoSession.getAppConfigDao().count() != 0) {
            appConfig = configRepository.loadAppConfig();
            if (appConfig != null) {
                // Initialization is started before any ad load below. Each ad type is requested
                // only when its unit id in the config is non-empty.
                MobileAds.initialize(this, new SetEmptyCallback());
                if (!appConfig.getInterstitialId().isEmpty()) {
                    String adUnitId = appConfig.getInterstitialId();
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = builder.build();
                    // showInterstitialAd later shows AdBannerHelper.loadedAd rather than anything
                    // held by this activity.
                    InterstitialAd.load(this, adUnitId, request, new AdLoadListener());
                }

                if (!appConfig.getVideoId().isEmpty()) {

                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = builder.build();
                    RewardedAd.load(this, appConfig.getVideoId(), request, new VideoPlayerCallback(this));
                }

                if (!appConfig.getRewardedInterstitialAd().isEmpty()) {
                    String adUnitId = appConfig.getRewardedInterstitialAd();
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = builder.build();
                    RewardedInterstitialAd.load(this, adUnitId, request, new DownloadAdLoadCallback(this));
                }

                // post queues the banner setup on the UI thread, so it runs after onCreate has
                // finished laying out the views.
                if (!appConfig.getBannerId().isEmpty())
                    adContainer.post(new SetBannerRunnable(this));
            }
        }

        imageDownloader = new ImageDownloader(this);
        // Lazily creates the shared FavoritesManager on first use, so every later activity reuses
        // the same instance.
        if (FavoritesManager.instance == null) {
            FavoritesManager.instance = new FavoritesManager(this);
        }
        favoritesManager = FavoritesManager.instance;

        // The presence of "id" decides the path, but only the image, image_m, thumb, status and
        // titleCategory extras are read.
        if (getIntent().hasExtra("id")) {
            wallpaper = new Wallp();
            wallpaper.setImage(getIntent().getStringExtra("image"));
            wallpaper.setImage_m(getIntent().getStringExtra("image_m"));
            wallpaper.setThumb(getIntent().getStringExtra("thumb"));
            wallpaper.setStatus(getIntent().getStringExtra("status"));
            String titleCategory = getIntent().getStringExtra("titleCategory");
            // Keeps everything from the last "/" on, slash included. For example "a/b/42.jpg"
            // gives "/42.jpg", and the description becomes "Report this image id (/42.jpg)
            // Category : Sports" for category "Sports".
            String imageId = getIntent().getStringExtra("image").substring(getIntent().getStringExtra("image").lastIndexOf("/"));
            reportDescription = "Report this image id (" + imageId + ")";
            reportDescription = reportDescription + " Category" + " : " + titleCategory;
        } else {
            // finish() does not stop onCreate, so it returns at once: the code below needs a
            // wallpaper.
            finish();
            return;
        }

        ImageButton fullscreenButton = findViewById(R.id.btn_fullscreen);
        Button refreshButton = findViewById(R.id.btn_refresh);
        fullWallpaperView = findViewById(R.id.fullWallpaper);
        reportDialog = new Dialog(this);

        wallpaperFlipper = findViewById(R.id.flipersetWallp);
        favoriteButton = findViewById(R.id.btn_favorite);
        Button setWallpaperButton = findViewById(R.id.btn_make_it);
        ImageButton reportButton = findViewById(R.id.btn_report);
        ImageButton downloadButton = findViewById(R.id.btn_download);
        ImageButton backButton = findViewById(R.id.btn_back);

        downloadButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);

        // Initial icon comes from the same count check that onClick uses to decide between insert
        // and delete.
        favoriteButton.setImageResource(
                favoritesManager.countByImage(wallpaper.getImage()) == 0
                        ? R.drawable.ic_favorite_white
                        : R.drawable.ic_favorite_selected);

        // Dialog asking to watch an ad to unlock the wallpaper
        rewardDialog = new Dialog(this);
        // The content must be set before findViewById, because the dialog's views exist only after
        // its layout is inflated.
        rewardDialog.setContentView(R.layout.dialog_ads);
        ImageButton btnClose = rewardDialog.findViewById(R.id.btnClose);
        sendButton = rewardDialog.findViewById(R.id.btnSend);
        TextView tvTitle = rewardDialog.findViewById(R.id.tvTitle);
        TextView descTextView = rewardDialog.findViewById(R.id.tvDesc);

        btnClose.setOnClickListener(new DismissOnClickListener(this));
        tvTitle.setText(R.string.unlock_wallpaper);
        descTextView.setText(R.string.title_importance_of_ads);
        sendButton.setText(R.string.watch_ad);

        // Back presses and outside touches do not dismiss it, so the dialog closes only through
        // its own buttons' listeners.
        rewardDialog.setCancelable(false);

        // Copies the window's current attributes so that only the width changes. The dialog then
        // spans the screen width and sits at the bottom with a transparent frame.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(rewardDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        rewardDialog.getWindow().setAttributes(layoutParams);
        rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        rewardDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Called last, because it needs wallpaperFlipper and fullWallpaperView already found
        // above.
        loadFullImage();
    }

    /**
     * Returns quietly without a config or an interstitial id. It shows AdBannerHelper.loadedAd
     * only if that holds an ad, and otherwise just logs.
     */
    public final void showInterstitialAd() {
        if (appConfig == null || appConfig.getInterstitialId().isEmpty()) {
            return;
        }

        InterstitialAd ad = AdBannerHelper.loadedAd;
        if (ad != null) {
            ad.show(this);
        } else {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The file name is the current time in milliseconds as a string, so each download gets a new
     * name.
     */
    public final void checkStoragePermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ downloads without asking for the storage permission
            imageDownloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
        } else {
            // Android 6+ needs the storage permission granted at runtime
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1 is matched in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    imageDownloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
                } else {
                    // If the user grants the permission, onRequestPermissionsResult calls this
                    // method again, and the check above then passes.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // Below Android 6 a permission granted at install downloads at once.
                imageDownloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The banner, when one was created, is destroyed before super.onDestroy so its resources
        // go with the activity.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAdView != null) {
            // Paused before super.onPause and resumed after super.onResume, so the banner runs
            // only while the activity is in the foreground.
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, counts as a denial. The
            // dialog then offers only a settings button, wired to OpenSettingsClickListener.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog
                        .Builder(this)
                        .setIcon(R.drawable.ic_info)
                        .setTitle(R.string.need_permission)
                        .setMessage(R.string.permission_settings)
                        .setNegativeButton(R.string.setting, new OpenSettingsClickListener(this)).create().show();
            } else {
                // Re-entering the check, rather than downloading here, keeps the version branches
                // in one place.
                checkStoragePermissionAndDownload();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    /**
     * Takes one URL string. The network fetch and decoding run in doInBackground off the main
     * thread, and the result is applied in onPostExecute on the main thread.
     */
    public final class WallpaperSetTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public final Bitmap doInBackground(String... params) {
            Bitmap wallpaperBitmap = null;
            try {
                HttpURLConnection httpConnection = (HttpURLConnection) new URL(params[0]).openConnection();
                httpConnection.setDoInput(true);
                httpConnection.connect();
                // decodeStream returns null for data it cannot decode, and an IOException also
                // leaves null. Either way onPostExecute shows the error message.
                wallpaperBitmap = BitmapFactory.decodeStream(httpConnection.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return wallpaperBitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            boolean success = false;
            if (bitmap != null) {
                try {
                    // setBitmap can throw IOException, and success stays false then, so the user
                    // sees the error Snackbar.
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (success) {
                Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.wallpaper_set_successfully), Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.error_setting_wallpaper), Snackbar.LENGTH_LONG).show();
            }

            // Closes the dialog shown by downloadWallpaper whether setting the wallpaper worked or
            // not.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
}
