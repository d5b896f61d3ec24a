// Stand-in for J0.l_2, an obfuscated lambda class of Compose foundation (an AAR): kind 1 gives the
// content a state holds now.
package J0;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0<Object> {
    private final h1.Y0_2 state;
    private final int kind;

    public l_2(h1.Y0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return state.getValue();
    }
}
