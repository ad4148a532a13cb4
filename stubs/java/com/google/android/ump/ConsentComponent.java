// Stand-in for the consent SDK's application-wide component: owns the store and the pending form,
// and builds the information, updater, loader and form builders.
package com.google.android.ump;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentComponent {

    public final Application application;
    public final ConsentStore store;
    public final AtomicReference<FormData> pendingForm = new AtomicReference<FormData>();
    public final ConsentInfoUpdater updater;
    public final ConsentInformationImpl information;
    public final ConsentFormLoader formLoader;

    public ConsentComponent(Application application) {
        this.application = application;
        this.store = new ConsentStore(application);
        this.updater = new ConsentInfoUpdater(this);
        this.information = new ConsentInformationImpl(this);
        this.formLoader = new ConsentFormLoader(this);
    }

    public FormComponentBuilder newFormBuilder() {
        return new FormComponentBuilder(this);
    }
}
