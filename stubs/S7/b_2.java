// Stand-in for S7.b_2, an obfuscated density class of an outside adaptive-layout library (an AAR):
// a turns pixels into dp, b turns pixel insets into dp insets (rounded).
package S7;

import androidx.core.view.E0_2;

public final class b_2 {
    public final float density;

    public b_2(float density) {
        this.density = density;
    }

    public float a(int px) {
        return px / density;
    }

    public E0_2.Sides b(E0_2.Sides insets) {
        return new E0_2.Sides(Math.round(insets.a / density), Math.round(insets.b / density),
                Math.round(insets.c / density), Math.round(insets.d / density));
    }
}
