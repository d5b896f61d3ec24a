// Stand-in for androidx.compose.ui.platform.n0_2, an obfuscated Compose UI file (an AAR): the keys of
// composition locals: g the graphics context, h the density, v whether content is being inspected.
package androidx.compose.ui.platform;

import androidx.compose.runtime.CompositionLocal;

public final class n0_2 {
    private n0_2() {
    }

    public static final CompositionLocal<A1.A_2> g = new CompositionLocal<>(A1.A_2::new);

    public static final Object h = LocalDensityKt.getLocalDensity();

    public static final CompositionLocal<Boolean> v = new CompositionLocal<>(() -> false);
}
