// Stand-in for j7.g_2, an obfuscated class of the debugger: the toast of a capture that failed; c why
// (an enum as R8 stores it, 1-based: 1 the screen can't be captured, 2 another fault), a runs when it
// is tapped or dismissed.
package j7;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class g_2 extends i_2 {
    public final Function0<Unit> a;
    public final int c;

    public g_2(int reason, Function0<Unit> onClick) {
        this.c = reason;
        this.a = onClick;
    }
}
