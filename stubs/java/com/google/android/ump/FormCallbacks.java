// Stand-in for the consent SDK's pair of form-load listeners.
package com.google.android.ump;

public final class FormCallbacks {

    public final OnConsentFormLoadSuccessListener success;
    public final OnConsentFormLoadFailureListener failure;

    public FormCallbacks(OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
        this.success = success;
        this.failure = failure;
    }
}
