// Stand-in for the Mobile Ads SDK's banner view: a loaded banner is a plain "Ad" box of the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    public boolean paused;
    public boolean destroyed;
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** With a non-empty unit id and a size, shows the box once the posted load runs. */
    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException when the size or unit id is unset; this stub just
        // returns without loading.
        if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
            return;
        }
        final AdSize size = adSize;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    showBox(size);
                }
            }
        });
    }

    private void showBox(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        box.setBackgroundColor(Color.rgb(0xFF, 0xF9, 0xC4));
        removeAllViews();
        addView(box, new FrameLayout.LayoutParams(Math.round(size.width * density),
                Math.round(size.height * density), Gravity.CENTER));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
