// Stand-in for S7.b_2, an obfuscated density class of an outside adaptive-layout library (an AAR):
// a turns pixels into dp, b turns pixel insets into dp insets (rounded).
package S7;

public final class b_2 {
    public final float density;

    public b_2(float density) {
        this.density = density;
    }

    public float a(int px) {
        return px / density;
    }

    public H2.e_2 b(H2.e_2 insets) {
        return new H2.e_2(Math.round(insets.a / density), Math.round(insets.b / density),
                Math.round(insets.c / density), Math.round(insets.d / density));
    }
}
