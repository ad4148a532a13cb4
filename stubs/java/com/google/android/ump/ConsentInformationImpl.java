// Stand-in for the consent SDK's consent information: the store, the updater and form availability.
package com.google.android.ump;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInformationImpl {

    public final ConsentStore store;
    public final ConsentInfoUpdater updateRequester;
    private final AtomicReference<FormData> pendingForm;

    public ConsentInformationImpl(ConsentComponent component) {
        this.store = component.store;
        this.updateRequester = component.updater;
        this.pendingForm = component.pendingForm;
    }

    public boolean isConsentFormAvailable() {
        return pendingForm.get() != null;
    }
}
