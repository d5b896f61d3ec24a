// Stand-in for H0.E0_2, an obfuscated lambda class of Navigation Compose (an AAR): one class for
// several effects picked by kind; kind 6 hands an entry's transition as complete to its navigator
// (which pops it, keeping no state).
package H0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class E0_2 implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public E0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        if (kind != 6) {
            throw new IllegalStateException("No effect of kind " + kind);
        }
        ((androidx.navigation.compose.l_2) first).e(((c5.i_2) second).entry, false);
        return Unit.INSTANCE;
    }
}
