// Stand-in for the consent SDK's info-update failure listener.
package j6;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
