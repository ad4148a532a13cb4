// Stand-in for the Mobile Ads SDK's interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Unlike the SDK, non-empty unit ids load without fetching.
 */
public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliverLoad(adUnitId, callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showAd(null);
    }
}
