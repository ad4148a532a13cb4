// Stand-in for the consent SDK's component registry: one ConsentComponent per application context.
package com.google.android.ump;

import android.app.Application;
import android.content.Context;

public final class UmpComponents {

    private static UmpComponents current;

    private final ConsentComponent component;

    private UmpComponents(Application application) {
        this.component = new ConsentComponent(application);
    }

    public static synchronized UmpComponents get(Context context) {
        Application application = (Application) context.getApplicationContext();
        // A different application (e.g. a new Robolectric test) starts from a fresh component.
        if (current == null || current.component.application != application) {
            current = new UmpComponents(application);
        }
        return current;
    }

    public ConsentInformationImpl consentInformation() {
        return component.information;
    }

    public ConsentFormLoader formLoader() {
        return component.formLoader;
    }
}
