// Stand-in for vj.d_2, an obfuscated class of kotlin-reflect: f gives the class id of a class
// descriptor (null for a local class).
package vj;

public final class d_2 {
    private d_2() {
    }

    public static oj.b_2 f(Object descriptor) {
        if (descriptor instanceof cj.i_2) {
            Object javaClass = ((cj.i_2) descriptor).javaClass;
            if (javaClass instanceof Vi.t_2) {
                Class<?> type = ((Vi.t_2) javaClass).type;
                return type.isLocalClass() || type.isAnonymousClass() ? null : Vi.c.a(type);
            }
        }
        return null;
    }
    /** The built-in types of a descriptor's module (e). */
    public static com.bumptech.glide.d_2.BuiltIns e(Object descriptor) {
        return com.bumptech.glide.d_2.BuiltIns.INSTANCE;
    }
}
