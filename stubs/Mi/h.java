// Stand-in for Mi.h, an obfuscated class of kotlin-reflect: q gives the name of a classifier that is
// an annotation class (null otherwise).
package Mi;

public final class h {
    private h() {
    }

    public static oj.c_2 q(Object classifier) {
        if (classifier instanceof Class && ((Class<?>) classifier).isAnnotation()) {
            return new oj.c_2(((Class<?>) classifier).getName());
        }
        return classifier instanceof oj.c_2 ? (oj.c_2) classifier : null;
    }
    /** Whether type is Nothing (D). */
    public static boolean D(Fj.A_2 type) {
        return "kotlin.Nothing".equals(type.z().i());
    }

    /** Whether type is Any (w), nullable or not. */
    public static boolean w(Fj.A_2 type) {
        return "kotlin.Any".equals(type.z().i());
    }
}
