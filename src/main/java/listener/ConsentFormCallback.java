/*
 * One untyped holder serves two unrelated callbacks, and its type must match the role: a
 * MainActivity for the form load, a SQLiteEventStore for the database step. On load, the form is
 * shown only when the stored consent status is required or unknown. It appears in a full-screen,
 * non-cancelable translucent dialog. Lifecycle callbacks are registered with the application, and
 * a RetryCallback is set as dismiss listener before the dialog appears.
 */
package listener;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import apk.studio.soccer.wallpaper.activity.MainActivity;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.ump.OnConsentFormLoadSuccessListener;

import com.google.android.ump.ConsentException;
import com.google.android.ump.ConsentFormImpl;
import com.google.android.ump.FormLifecycleCallbacks;
import com.google.android.ump.ConsentStore;

/**
 * onConsentFormLoadSuccess() shows a consent form from the main activity; apply() is a database
 * step that clears dropped events and stamps the upload time.
 */
public final class ConsentFormCallback implements OnConsentFormLoadSuccessListener, SQLiteEventStore.Function {

    public final Object holder;

    public ConsentFormCallback(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentFormImpl consentForm) {
        MainActivity activity = (MainActivity)holder;
        SharedPreferences preferences = activity.consentManager.store.preferences;
        // Show the form only while consent is required or unknown (the value when none is stored).
        if (preferences.getInt("consent_status", ConsentStore.STATUS_UNKNOWN) == ConsentStore.STATUS_REQUIRED ||
                preferences.getInt("consent_status", ConsentStore.STATUS_UNKNOWN) == ConsentStore.STATUS_UNKNOWN) {
            final RetryCallback dismissCallback = new RetryCallback(activity);
            // The thread check comes after reading preferences but before any form state changes,
            // so a call off the main thread throws without marking the form shown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            final ConsentException showError;
            // shown flips from false to true at most once, so a second show on the same form takes
            // the error path instead of opening another dialog.
            if(!consentForm.shown.compareAndSet(false, true)) {
                showError = new ConsentException(3, "ConsentForm#show can only be invoked once.");
            } else {
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, activity);
                consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
                consentForm.bridge.activity = activity;

                final Dialog dialog;
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.webView);
                // Back presses do not dismiss this dialog.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // A null window skips showing and falls through to the error below, with shown
                // already left true.
                if (window != null) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    consentForm.dismissListener.set(dismissCallback);
                    dialog.show();
                    consentForm.dialog = dialog;
                    // The web view is told the message is presented only after the dialog is up.
                    consentForm.webView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                showError = new ConsentException(3, "Activity with null windows is passed in.");
            }
            // Every failure path also calls the dismissal, so a failed show loads the form again.
            showError.toFormError();
            dismissCallback.onConsentFormDismissed();
        }
    }

    @Override
    public final Object apply(final Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore)holder;
        // Throws NullPointerException here if holder is null.
        eventStore.getClass();
        SQLiteDatabase database = (SQLiteDatabase)input;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The upload time is appended as the store's clock reading in milliseconds; for example, a
        // reading of 5000 gives a statement ending last_metrics_upload_ms=5000.
        database.compileStatement((new StringBuilder()).append("UPDATE global_log_event_state SET last_metrics_upload_ms=").append(eventStore.wallClock.getTime()).toString()).execute();
        // The caller gets no result from this step.
        return null;
    }
}
