// Stand-in for the consent SDK's form bridge: the application, the showing activity and the form.
package com.google.android.ump;

import android.app.Activity;
import android.app.Application;

public final class FormBridge {

    public final Application application;
    public Activity activity;
    /** The form this bridge belongs to (set by the form), so its web view can reach it. */
    public ConsentFormImpl form;

    public FormBridge(Application application) {
        this.application = application;
    }
}
