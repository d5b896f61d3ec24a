// Stand-in for Fj.c, an obfuscated class of kotlin-reflect: helpers over types. j tells a flexible
// type, k and y give its lower and upper bounds (the type itself when not flexible), g keeps a new
// type in place of an old one, o gives a type with other arguments.
package Fj;

import java.util.List;

public final class c {
    private c() {
    }

    public static boolean j(A_2 type) {
        return type.lower != null && type.upper != null;
    }

    public static A_2 k(A_2 type) {
        return j(type) ? type.lower : type;
    }

    public static A_2 y(A_2 type) {
        return j(type) ? type.upper : type;
    }

    public static A_2 g(A_2 newType, A_2 origin) {
        return newType;
    }

    public static A_2 o(A_2 type, List<?> arguments, Object annotations, int defaults) {
        return new A_2(type.z(), arguments, type.A());
    }
}
