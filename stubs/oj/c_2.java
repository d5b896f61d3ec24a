// Stand-in for oj.c_2, an obfuscated class of kotlin-reflect: a dotted name (package or class);
// b gives it as text, d tells whether it is the root (empty), e gives the name without its last
// part, child adds one.
package oj;

public final class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }

    public String b() {
        return a;
    }

    public boolean d() {
        return a.isEmpty();
    }

    public c_2 e() {
        // On the root this gives the root again, where kotlin-reflect's FqName throws.
        int dot = a.lastIndexOf('.');
        return new c_2(dot < 0 ? "" : a.substring(0, dot));
    }

    public c_2 child(f_2 name) {
        return new c_2(a.isEmpty() ? name.a : a + "." + name.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
