// Stand-in for the consent SDK's consent form: reports the page load, times out, and stores the
// user's answer before dismissing its dialog.
package com.google.android.ump;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormImpl {

    public final Application application;
    public final FormBridge bridge;
    public Dialog dialog;
    public ConsentWebView webView;
    /** Set once the form has been shown. */
    public final AtomicBoolean shown = new AtomicBoolean(false);
    /** Dismiss listener. */
    public final AtomicReference<OnConsentFormDismissedListener> dismissListener = new AtomicReference<OnConsentFormDismissedListener>();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<FormLifecycleCallbacks>();
    public final FormDependencies dependencies;
    /** Load listeners; taken (set to null) by the first load result. */
    public final AtomicReference<FormCallbacks> callbacks = new AtomicReference<FormCallbacks>();
    public final FormData formData;

    private final ConsentStore store;

    public ConsentFormImpl(Application application, FormBridge bridge, ConsentStore store, FormData formData) {
        this.application = application;
        this.bridge = bridge;
        this.store = store;
        this.formData = formData;
        bridge.form = this;
        this.dependencies = new FormDependencies(bridge, this);
    }

    public void onPageLoaded() {
        FormCallbacks cb = callbacks.getAndSet(null);
        if (cb != null) {
            cb.success.onConsentFormLoadSuccess(this);
        }
    }

    public void onPageError(String description) {
        fail(new FormError(2, "Web view error: " + description));
    }

    /** Load timeout: fails only if the page has not reported yet. */
    public void onTimeout() {
        fail(new FormError(2, "Web view timed out."));
    }

    private void fail(FormError error) {
        FormCallbacks cb = callbacks.getAndSet(null);
        if (cb != null) {
            cb.failure.onFailure(error);
        }
    }

    /** The user answered: store it, close the form and tell the dismiss listener. */
    public void onAnswer(int status, boolean personalized) {
        store.saveAnswer(status, personalized);
        Dialog dialog = this.dialog;
        this.dialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        FormLifecycleCallbacks lifecycle = lifecycleCallbacks.getAndSet(null);
        if (lifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        bridge.activity = null;
        OnConsentFormDismissedListener listener = dismissListener.getAndSet(null);
        if (listener != null) {
            listener.onConsentFormDismissed();
        }
    }
}
