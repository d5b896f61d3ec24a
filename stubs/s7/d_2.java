// Stand-in for s7.d_2, an obfuscated lambda class of a Compose menu (not published under this name):
// the size callback that keeps a measured width, in dp, in a state.
package s7;

import androidx.compose.ui.unit.Density;
import h1.a0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1<p2.k_2, Unit> {
    private final Density density;
    private final a0_2 widthState;

    public d_2(Density density, a0_2 widthState, int kind) {
        this.density = density;
        this.widthState = widthState;
    }

    @Override
    public Unit invoke(p2.k_2 size) {
        int widthPx = (int) (size.a >> 32);
        widthState.setValue(new p2.e_2(widthPx / density.getDensity()));
        return Unit.INSTANCE;
    }
}
