// Stand-in for the consent SDK's consent form: reports the page load, times out, and stores the
// user's answer before dismissing its dialog.
package r4;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import j6.FormError;
import prompt.RetryListener;

public final class ConsentFormImpl {

    public final Application a;
    public final FormBridge b;
    public Dialog f;
    public ConsentWebView webView;
    /** Set once the form has been shown. */
    public final AtomicBoolean h = new AtomicBoolean(false);
    /** Dismiss listener. */
    public final AtomicReference<RetryListener> j = new AtomicReference<RetryListener>();
    public final AtomicReference<FormLifecycleCallbacks> k = new AtomicReference<FormLifecycleCallbacks>();
    public final FormDependencies dependencies;
    /** Load listeners; taken (set to null) by the first load result. */
    public final AtomicReference<FormCallbacks> callbacks = new AtomicReference<FormCallbacks>();
    public final FormData formData;

    private final ConsentStore store;

    public ConsentFormImpl(Application application, FormBridge bridge, ConsentStore store, FormData formData) {
        this.a = application;
        this.b = bridge;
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
        Dialog dialog = f;
        f = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        FormLifecycleCallbacks lifecycle = k.getAndSet(null);
        if (lifecycle != null) {
            a.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        b.a = null;
        RetryListener listener = j.getAndSet(null);
        if (listener != null) {
            listener.onRetry();
        }
    }
}
