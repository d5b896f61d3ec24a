// Stand-in for gj.a_2, an obfuscated class of kotlin-reflect's Java type enhancement: a holds the
// type qualifiers apply by default to (a Fj.A_2), null for none.
package gj;

public final class a_2 {
    public final Object a;

    public a_2(Object defaultQualifiers) {
        this.a = defaultQualifiers;
    }
}
