// Stand-in for the consent SDK's per-form component: builds a new form for one FormData.
package com.google.android.ump;

import java.util.function.Supplier;

public final class FormComponent {

    public final ConsentComponent parent;
    public final FormData formData;
    public final Supplier<ConsentFormImpl> formProvider;

    public FormComponent(final ConsentComponent parent, final FormData formData) {
        this.parent = parent;
        this.formData = formData;
        this.formProvider = new Supplier<ConsentFormImpl>() {
            @Override
            public ConsentFormImpl get() {
                FormBridge bridge = new FormBridge(parent.application);
                ConsentFormImpl form = new ConsentFormImpl(parent.application, bridge, parent.store, formData);
                parent.formLoader.lastForm = form;
                return form;
            }
        };
    }
}
