// Stand-in for Ji.z_2, an obfuscated class of kotlin-reflect: a class as reflection knows it; its
// descriptor gives the class's type constructor (H).
package Ji;

public final class z_2 {
    public final Descriptor descriptor;

    public z_2(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    /** The descriptor of a class: H its type constructor. */
    public static final class Descriptor {
        private final Fj.A_2.Constructor constructor;

        public Descriptor(Fj.A_2.Constructor constructor) {
            this.constructor = constructor;
        }

        public Fj.A_2.Constructor H() {
            return constructor;
        }
    }
}
