// Stand-in for the consent SDK's form dependencies: the form's bridge and its message handler.
package com.google.android.ump;

import java.util.function.Supplier;

public final class FormDependencies {

    public final Supplier<FormBridge> bridgeProvider;
    public final Supplier<FormMessageHandler> messageHandlerProvider;

    public FormDependencies(final FormBridge bridge, ConsentFormImpl form) {
        this.bridgeProvider = new Supplier<FormBridge>() {
            @Override
            public FormBridge get() {
                return bridge;
            }
        };
        this.messageHandlerProvider = new FormMessageHandlerProvider(form);
    }
}
