// Stand-in for the Mobile Ads SDK's initialization-complete listener: one no-argument event.
package com.google.android.gms.ads.initialization;

/**
 * The SDK passes an InitializationStatus; this stub passes none.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
