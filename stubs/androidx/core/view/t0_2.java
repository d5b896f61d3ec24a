// Stand-in for androidx.core.view.t0_2, an obfuscated class of AndroidX core's
// WindowInsetsCompat.Builder (an AAR): c sets the insets of every type in a type mask, b builds.
// s0_2, r0_2, q0_2 and p0_2 are its per-API-level forms.
package androidx.core.view;

public abstract class t0_2 {
    private final E0_2.Sides[] byType = new E0_2.Sides[10];

    /** Sets insets as the insets of each type whose bit is set in typeMask. */
    public void c(int typeMask, E0_2.Sides insets) {
        for (int i = 0; i < byType.length; i++) {
            if ((typeMask & (1 << i)) != 0) {
                byType[i] = insets;
            }
        }
    }

    public E0_2 b() {
        return new E0_2(byType.clone());
    }
}
