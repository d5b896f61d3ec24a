// Stand-in for oj.f_2, an obfuscated class of kotlin-reflect: the name of a declaration.
package oj;

public final class f_2 {
    public final String a;

    public f_2(String name) {
        this.a = name;
        this.B = name.startsWith("<");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
    /** Whether the name is a special one (such as <init>), not an identifier. */
    public boolean isSpecial() {
        return a.startsWith("<");
    }

    /** Whether the name is special (B). */
    public final boolean B;

    /** The name as an identifier (d); a special name has none. */
    public String d() {
        if (isSpecial()) {
            throw new IllegalStateException("not identifier: " + this);
        }
        return a;
    }

    /** The name for identifier (f). */
    public static f_2 f(String name) {
        // The special flag follows a leading angle bracket here, while kotlin-reflect's
        // Name.identifier marks every name it is given as an identifier.
        return new f_2(name);
    }

    /** Whether name can be an identifier (g): not empty, and no dot, slash, angle bracket or backslash. */
    public static boolean g(String name) {
        if (name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\' || c == '<' || c == '>') {
                return false;
            }
        }
        return true;
    }
}
