// Stand-in for H2.e_2, an obfuscated class of AndroidX core's Insets: e is no insets at all.
package H2;

import androidx.core.view.E0_2;

public final class e_2 {
    public static final E0_2.Sides e = new E0_2.Sides(0, 0, 0, 0);

    private e_2() {
    }
}
