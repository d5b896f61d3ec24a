// Stand-in for androidx.compose.ui.layout.b_2, an obfuscated Compose UI file (an AAR): b lists the
// inset types (R1.y0_2) whose rulers are placed; a sets a ruler from insets (an androidx.core.view.E0_2.Sides, or none) for
// a node of the given width and height: the ruler's value is the inset's far edge (left and top
// insets as they are, right and bottom ones from the size).
package androidx.compose.ui.layout;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static final List<Object> b = new ArrayList<>();

    private b_2() {
    }

    public static void a(T1.K_2 scope, Object ruler, Object insets, int width, int height) {
        if (!(insets instanceof androidx.core.view.E0_2.Sides)) {
            return;
        }
        androidx.core.view.E0_2.Sides i = (androidx.core.view.E0_2.Sides) insets;
        scope.a(ruler, Math.max(Math.max(i.a, i.b), Math.max(width - i.c, height - i.d)));
    }
}
