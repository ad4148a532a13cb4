// Stand-in for the transport runtime's transport context value and its builder.
package p2;

public final class j_2 extends s_2 {
    public final String backendName;
    public final byte[] extras;
    public final a3.a_2 priority;

    private j_2(String backendName, byte[] extras, a3.a_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static final class a_2 {
        public byte[] b;
        private String backendName;
        private a3.a_2 priority;

        public a_2 b(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public a_2 c(a3.a_2 priority) {
            this.priority = priority;
            return this;
        }

        /** Builds the context; backend name and priority are required. */
        public s_2 a() {
            String missing = (backendName == null ? " backendName" : "") + (priority == null ? " priority" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new j_2(backendName, b, priority);
        }
    }
}
