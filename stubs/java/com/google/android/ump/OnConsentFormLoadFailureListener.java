// Stand-in for the consent SDK's form-load failure listener.
package com.google.android.ump;

public interface OnConsentFormLoadFailureListener {
    void onFailure(FormError error);
}
