// Stand-in for A1.U_2, an obfuscated lambda that fills a draggable's anchors (kind 28): the
// hidden key (false) at the given offset, the shown key (true) at 0.
package A1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class U_2 implements Function1<D0.q0_2, Unit> {
    private final float offset;

    /** The kind is not read: 28 is the only one the code builds. */
    public U_2(float offset, int kind) {
        this.offset = offset;
    }

    @Override
    public Unit invoke(D0.q0_2 anchors) {
        anchors.c(Boolean.FALSE, offset);
        anchors.c(Boolean.TRUE, 0f);
        return Unit.INSTANCE;
    }
}
