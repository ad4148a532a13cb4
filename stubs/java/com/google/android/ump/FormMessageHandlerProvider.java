// Stand-in for the consent SDK's message-handler provider: gives handlers bound to one form.
package com.google.android.ump;

import java.util.function.Supplier;

public final class FormMessageHandlerProvider implements Supplier<FormMessageHandler> {

    public final ConsentFormImpl form;

    public FormMessageHandlerProvider(ConsentFormImpl form) {
        this.form = form;
    }

    @Override
    public FormMessageHandler get() {
        return new FormMessageHandler(form);
    }
}
