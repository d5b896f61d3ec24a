// Stand-in for Gj.d_2, an obfuscated class of kotlin-reflect: a type checker; a is its one instance,
// whose b tells whether one type is a subtype of another.
package Gj;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }

    /**
     * Whether sub is a subtype of sup: the same type, Nothing below all, or a nullable Any above all;
     * a nullable type is never below a non-null one.
     */
    public boolean b(Fj.A_2 sub, Fj.A_2 sup) {
        if (sub.equals(sup)) {
            return true;
        }
        if (sub.A() && !sup.A()) {
            return false;
        }
        if ("kotlin.Nothing".equals(sub.z().i()) || "kotlin.Any".equals(sup.z().i())) {
            return true;
        }
        // Declared supertypes and argument variance are not followed here, unlike kotlin-reflect's
        // checker.
        return sub.z().i() != null && sub.z().i().equals(sup.z().i()) && sub.w().equals(sup.w());
    }
}
