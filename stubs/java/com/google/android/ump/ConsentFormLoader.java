// Stand-in for the consent SDK's form loader: the pending form and a builder factory.
package com.google.android.ump;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class ConsentFormLoader {

    public final AtomicReference<FormData> pendingForm;
    public final Supplier<FormComponentBuilder> formBuilderProvider;
    /** The form built last; a host without a web engine (Robolectric) drives its page events. */
    public volatile ConsentFormImpl lastForm;

    public ConsentFormLoader(final ConsentComponent component) {
        this.pendingForm = component.pendingForm;
        this.formBuilderProvider = new Supplier<FormComponentBuilder>() {
            @Override
            public FormComponentBuilder get() {
                return component.newFormBuilder();
            }
        };
    }
}
