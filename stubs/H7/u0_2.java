// Stand-in for H7.u0_2, an obfuscated lambda class of a Compose menu (not published under this name):
// dismissing the menu clears the swipe offset.
package H7;

import h1.a0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class u0_2 implements Function0<Unit> {
    private final a0_2 offsetState;

    public u0_2(a0_2 offsetState, int kind) {
        this.offsetState = offsetState;
    }

    @Override
    public Unit invoke() {
        offsetState.setValue(null);
        return Unit.INSTANCE;
    }
}
