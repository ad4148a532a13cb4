/*
 * Receives the result of an interstitial load and stores it in AdBannerHelper.loadedAd, so that
 * field holds the latest loaded ad, or null after a failed load.
 */
package app.wallpaper.ui2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadListener extends InterstitialAdLoadCallback {
  @Override
  public final void onAdLoaded(InterstitialAd loadedAd) {
    Log.e("Hello", "onAdLoaded ");
    AdBannerHelper.loadedAd = loadedAd;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.e("Hello", "onAdFailedToLoad ");
    AdBannerHelper.loadedAd = null;
  }
}
