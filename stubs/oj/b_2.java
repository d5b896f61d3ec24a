// Stand-in for oj.b_2, an obfuscated class of kotlin-reflect: a class id, its package (a), its name
// relative to the package (b, nested names dotted) and whether it is local (c_2); d gives the id of
// a class nested in it.
package oj;

public final class b_2 {
    public final c_2 a;
    public final c_2 b;
    public final boolean c_2;

    public b_2(c_2 packageName, c_2 relativeName, boolean local) {
        this.a = packageName;
        this.b = relativeName;
        this.c_2 = local;
    }

    public b_2(c_2 packageName, f_2 name) {
        this(packageName, new c_2(name.a), false);
    }

    public b_2 d(f_2 name) {
        return new b_2(a, b.child(name), c_2);
    }

    /** The binary name a class loader finds the class by. */
    public String binaryName() {
        String relative = b.a.replace('.', '$');
        return a.d() ? relative : a.a + "." + relative;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a.equals(a) && ((b_2) other).b.equals(b) && ((b_2) other).c_2 == c_2;
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }

    @Override
    public String toString() {
        return a.a.replace('.', '/') + "/" + b.a;
    }
    /** The full name of the class (b): its package, then its name relative to it. */
    public c_2 b() {
        return a.a.isEmpty() ? b : new c_2(a.a + "." + b.a);
    }
}
