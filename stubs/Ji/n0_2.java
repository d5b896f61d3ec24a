// Stand-in for Ji.n0_2, an obfuscated class of kotlin-reflect: a KType over a type of the reflection
// internals (p); the second argument computes its Java type (null: none).
package Ji;

public final class n0_2 {
    public final Fj.A_2 p;
    public final Object computeJavaType;

    public n0_2(Fj.A_2 type, Object computeJavaType) {
        this.p = type;
        this.computeJavaType = computeJavaType;
    }

    @Override
    public String toString() {
        return String.valueOf(p);
    }
}
