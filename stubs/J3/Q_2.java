// Stand-in for J3.Q_2, an obfuscated class of kotlin-reflect's Java type enhancement: the context a
// type is read in; c_2 where the type stands (a Yi.a_2).
package J3;

public final class Q_2 {
    public final Object c_2;

    public Q_2(Object position) {
        this.c_2 = position;
    }
}
