// Stand-in for gj.j_2, an obfuscated class of kotlin-reflect's Java type enhancement: the common
// qualifier sets; a nullable, b not null, c not null and read-only.
package gj;

public final class j_2 {
    public static final d_2 a = new d_2("nullable", null);
    public static final d_2 b = new d_2("not-null", null);
    public static final d_2 c = new d_2("not-null", "read-only");

    private j_2() {
    }
}
