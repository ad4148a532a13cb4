// Stand-in for the transport runtime's transport context (backend, extras, priority) and its builder.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Keeps backend name, extras and priority in public fields, not the library's getters; the builder
 * takes extras through its field, not a setter.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    private TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** A new, empty builder. */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public byte[] extras;
        private String backendName;
        private Priority priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /** Builds the context; backend name and priority are required. */
        public TransportContext build() {
            String missing = (backendName == null ? " backendName" : "") + (priority == null ? " priority" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new TransportContext(backendName, extras, priority);
        }
    }
}
