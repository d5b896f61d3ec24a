// Stand-in for Dj.j_2, an obfuscated class of kotlin-reflect: a deserialized class descriptor; P is
// its deserialization context, whose a holds the components (a Bj.j_2).
package Dj;

public final class j_2 {
    public final Context P;

    public j_2(Object components) {
        this.P = new Context(components);
    }

    /** The context a class is read in: a is its components. */
    public static final class Context {
        public final Object a;

        public Context(Object components) {
            this.a = components;
        }
    }
}
