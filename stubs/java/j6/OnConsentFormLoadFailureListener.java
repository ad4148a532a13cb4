// Stand-in for the consent SDK's form-load failure listener.
package j6;

public interface OnConsentFormLoadFailureListener {
    void onFailure(FormError error);
}
