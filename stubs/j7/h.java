// Stand-in for j7.h, an obfuscated class of the debugger: the toast of a capture that succeeded; b runs
// when it is tapped.
package j7;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class h extends i_2 {
    public final Function0<Unit> b;

    public h(Function0<Unit> onClick) {
        this.b = onClick;
    }
}
