/*
 * Builds a banner ad view sized to the current screen and starts loading it. createBanner puts the
 * new view into the container in place of its old contents. It takes the banner width from the
 * window's display and the height limit from the application's screen metrics, then requests an
 * ad.
 */
package app.wallpaper.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;


public final class AdBannerHelper {
  /**
   * Written by AdLoadListener: the latest loaded interstitial, or null after a failed load;
   * createBanner neither reads nor writes it.
   */
  public static InterstitialAd loadedAd;

  public static AdView createBanner(
      final AppCompatActivity activity,
      FrameLayout container,
      WindowManager windowManager,
      String adUnitId) {
    final AdView adView = new AdView(activity);
    adView.setAdUnitId(adUnitId);
    // Clearing first leaves the new banner as the container's only child, even after repeated
    // calls.
    container.removeAllViews();
    container.addView(adView);
    Display defaultDisplay = windowManager.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    defaultDisplay.getMetrics(displayMetrics);
    // Width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
    int adWidth = (int)(((float) displayMetrics.widthPixels) / displayMetrics.density);
    AdSize adSize = AdSize.BANNER;
    Context context = activity;
    if (activity.getApplicationContext() != null) {
      context = activity.getApplicationContext();
    }
    Resources resources = context.getResources();
    // -1 marks an unknown screen height (no resources, or no metrics or configuration), which
    // selects AdSize.INVALID below.
    int screenHeightDp = -1;
    if (resources != null) {
      DisplayMetrics screenMetrics = resources.getDisplayMetrics();
      if (screenMetrics == null || resources.getConfiguration() == null) {
        screenHeightDp = -1;
      } else {
        screenHeightDp = Math.round(((float) screenMetrics.heightPixels / screenMetrics.density));
      }
    }
    if (screenHeightDp == -1) {
      adSize = AdSize.INVALID;
    } else {
      // Banner height: at most 15% of the screen height and 90dp, at least 50dp.
      float heightDp = (float) screenHeightDp;
      // A 400dp-tall screen caps the height at round(60)=60; on a 300dp screen the cap is 45, but
      // the floor of 50 is applied last, so the height becomes 50.
      int maxHeightDp = Math.min(90, Math.round(heightDp * 0.15F));
      // Width-based height chosen by width band, then capped by maxHeightDp and floored at 50; for example
      // width 392 gives round(50*392/320)=61, and on a 780dp-tall screen maxHeightDp is 90, so the height
      // is 61.
      int bannerHeightDp = Math.max(Math.min(adWidth > 655 ? Math.round(((float) adWidth) / 728.0F * 90.0F) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round(60.0F * (((float) adWidth) / 468.0F)) : adWidth > 432 ? 68 : Math.round(50.0F * (((float) adWidth) / 320.0F)), maxHeightDp), 50);
      adSize =
          new AdSize(adWidth, bannerHeightDp);
    }
    adSize.isAnchoredAdaptive = true;
    adView.setAdSize(adSize);
    // The request runs asynchronously; the view is returned without waiting for the ad.
    adView.loadAd(new AdRequest(new AdRequest.Builder()));
    return adView;
  }
}
