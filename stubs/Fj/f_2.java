// Stand-in for Fj.f_2, an obfuscated class of kotlin-reflect: type factories. g makes a flexible type
// of its bounds (the bound itself when both are the same), o a simple type.
package Fj;

import java.util.List;

public final class f_2 {
    private f_2() {
    }

    public static A_2 g(A_2 lower, A_2 upper) {
        if (lower.equals(upper)) {
            return lower;
        }
        A_2 flexible = new A_2(lower.z(), lower.w(), lower.A());
        flexible.lower = lower;
        flexible.upper = upper;
        return flexible;
    }

    public static A_2 o(Object attributes, A_2.Constructor constructor, List<?> arguments, boolean nullable) {
        return new A_2(constructor, arguments, nullable);
    }
}
