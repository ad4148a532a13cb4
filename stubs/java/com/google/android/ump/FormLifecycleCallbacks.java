// Stand-in for the consent SDK's form lifecycle watcher: closes the form when its activity is destroyed.
package com.google.android.ump;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ConsentFormImpl form;
    public final Activity activity;

    public FormLifecycleCallbacks(ConsentFormImpl form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) {
            return;
        }
        Dialog dialog = form.dialog;
        form.dialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        form.application.unregisterActivityLifecycleCallbacks(this);
        form.lifecycleCallbacks.compareAndSet(this, null);
    }

    @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
}
