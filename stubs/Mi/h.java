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
}
