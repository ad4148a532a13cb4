// Stand-in for the Mobile Ads SDK's shared full-screen ad behaviour (interstitial and rewarded kinds):
// loads and shows complete at once, posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback contentCallback;

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Posts onAdLoaded(ad) for a non-empty unit id, otherwise onAdFailedToLoad. */
    protected static <T> void deliverLoad(final String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        // Unlike the SDK, which requests an ad over the network, any non-empty unit id loads here.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                } else {
                    callback.onAdLoaded(ad);
                }
            }
        });
    }

    /** Posts showed, then the reward (if a listener is given), then dismissed. */
    protected void showAd(final OnUserEarnedRewardListener reward) {
        final FullScreenContentCallback content = contentCallback;
        post(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    content.onAdShowedFullScreenContent();
                }
                if (reward != null) {
                    reward.onUserEarnedReward();
                }
                if (content != null) {
                    content.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
