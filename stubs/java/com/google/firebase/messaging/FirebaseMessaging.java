// Stand-in for Firebase Messaging: only its auto-init flag is read.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final FirebaseMessaging.AutoInit autoInit;

    public FirebaseMessaging(boolean autoInitEnabled) {
        autoInit = new AutoInit(autoInitEnabled);
    }

    public static final class AutoInit {
        private final boolean enabled;

        private AutoInit(boolean enabled) {
            this.enabled = enabled;
        }

        /** Whether auto-init is enabled. */
        public boolean isEnabled() {
            return enabled;
        }
    }
}
