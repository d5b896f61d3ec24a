// Stand-in for Fj.d0_2, an obfuscated class of kotlin-reflect: i gives a type made nullable or not,
// as asked.
package Fj;

public final class d0_2 {
    private d0_2() {
    }

    public static A_2 i(A_2 type, boolean nullable) {
        return type.A() == nullable ? type : new A_2(type.z(), type.w(), nullable);
    }
}
