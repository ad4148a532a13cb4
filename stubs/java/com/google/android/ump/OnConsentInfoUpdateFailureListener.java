// Stand-in for the consent SDK's info-update failure listener.
package com.google.android.ump;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
