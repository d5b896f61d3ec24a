// Stand-in for Fj.d_2, an obfuscated lambda class of Compose UI's popup support (an AAR; not
// published under this name): the side effect that hands a popup layout its current dismiss
// action, properties and layout direction.
package Fj;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import t2.s_2;
import t2.t_2;

public final class d_2 implements Function0<Unit> {
    private final t_2 layout;
    private final Function0<Unit> onDismissRequest;
    private final s_2 properties;
    private final LayoutDirection layoutDirection;

    public d_2(t_2 layout, Function0<Unit> onDismissRequest, s_2 properties, LayoutDirection layoutDirection, int kind) {
        this.layout = layout;
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public Unit invoke() {
        layout.update(onDismissRequest, properties, layoutDirection);
        return Unit.INSTANCE;
    }
}
