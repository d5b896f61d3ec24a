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
}
