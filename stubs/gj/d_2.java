// Stand-in for gj.d_2, an obfuscated class of kotlin-reflect's Java type enhancement: the
// qualifiers of one Java type in a signature (its nullability and mutability).
package gj;

public final class d_2 {
    public final String nullability;
    public final String mutability;

    public d_2(String nullability, String mutability) {
        this.nullability = nullability;
        this.mutability = mutability;
    }

    @Override
    public String toString() {
        return nullability + (mutability == null ? "" : " " + mutability);
    }

    /** The qualifiers of a type position that has none given. */
    public static final d_2 e = new d_2(null, null);
}
