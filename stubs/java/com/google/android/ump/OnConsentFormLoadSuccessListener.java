// Stand-in for the consent SDK's form-load success listener.
package com.google.android.ump;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentFormImpl consentForm);
}
