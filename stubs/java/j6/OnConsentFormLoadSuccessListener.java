// Stand-in for the consent SDK's form-load success listener.
package j6;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(r4.ConsentFormImpl consentForm);
}
