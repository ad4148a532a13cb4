// Stand-in for the consent SDK's form-dismissed listener.
package com.google.android.ump;

public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed();
}
