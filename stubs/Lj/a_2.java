// Stand-in for Lj.a_2, an obfuscated class of kotlin-reflect: the lower (a) and upper (b) bounds a
// type is approximated by.
package Lj;

public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object lower, Object upper) {
        this.a = lower;
        this.b = upper;
    }
}
