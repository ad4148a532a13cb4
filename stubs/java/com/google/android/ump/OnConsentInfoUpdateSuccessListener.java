// Stand-in for the consent SDK's info-update success listener.
package com.google.android.ump;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
