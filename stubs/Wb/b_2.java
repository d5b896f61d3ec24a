// Stand-in for Wb.b_2, an obfuscated class of Airship's runtime config holder: c is its state.
package Wb;

public final class b_2 {
    public final Vc.b c;

    public b_2(Vc.b state) {
        this.c = state;
    }
}
