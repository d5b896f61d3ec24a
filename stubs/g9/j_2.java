// Stand-in for g9.j_2, an obfuscated class of Google's data transport runtime (an AAR): a transport
// context (backend name, priority, extras); a gives a builder for one.
package g9;

public final class j_2 {
    public final String backendName;
    public final q9.a_2.Priority priority;
    public final byte[] extras;

    public j_2(String backendName, q9.a_2.Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder a() {
        return new Builder();
    }

    /** A sets the backend name, H the priority, G the extras; c builds the context. */
    public static final class Builder {
        public String backendName;
        public q9.a_2.Priority H;
        public byte[] G;

        public Builder A(String name) {
            backendName = name;
            return this;
        }

        public j_2 c() {
            // Unset fields pass here, while the library's build throws IllegalStateException
            // without a backend name.
            return new j_2(backendName, H, G);
        }
    }
}
