// Stand-in for the consent SDK's info-update request: decides from the stored status (no server),
// sets or clears the pending form and reports on the main thread.
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike the SDK, which fetches consent information from a server, decides offline from the stored
 * status and ignores the request parameters: an unknown or required status is saved as required
 * with a form pending, while any other status clears the pending form.
 */
public final class ConsentInfoUpdateTask implements Runnable {

    static final String FORM_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<title>Your privacy</title></head>"
            + "<body style=\"margin:0;font-family:sans-serif\">"
            + "<div style=\"margin:24px;padding:16px;background:#fff;border-radius:8px\">"
            + "<h2>Your privacy</h2>"
            + "<p>This app shows ads and may use data from your device to personalize them.</p>"
            + "<p><a href=\"consent://answer?status=3&personalized=1\">Consent</a></p>"
            + "<p><a href=\"consent://answer?status=3&personalized=0\">Do not consent</a></p>"
            + "</div></body></html>";

    public final ConsentInfoUpdater updater;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final OnConsentInfoUpdateSuccessListener success;
    public final OnConsentInfoUpdateFailureListener failure;

    public ConsentInfoUpdateTask(ConsentInfoUpdater updater, Activity activity, ConsentRequestParameters params,
                                 OnConsentInfoUpdateSuccessListener success,
                                 OnConsentInfoUpdateFailureListener failure) {
        this.updater = updater;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        try {
            ConsentComponent component = updater.component;
            int status = component.store.getStatus();
            if (status == ConsentStore.STATUS_UNKNOWN || status == ConsentStore.STATUS_REQUIRED) {
                component.store.setStatus(ConsentStore.STATUS_REQUIRED);
                component.pendingForm.set(new FormData("about:blank", FORM_HTML));
            } else {
                component.pendingForm.set(null);
            }
        } catch (final RuntimeException e) {
            MainThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    failure.onConsentInfoUpdateFailure(new FormError(1, "Consent info update failed: " + e));
                }
            });
            return;
        }
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                success.onConsentInfoUpdateSuccess();
            }
        });
    }
}
