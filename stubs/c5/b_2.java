// Stand-in for c5.b_2, an obfuscated class of Navigation (an AAR) holding its shared lambdas: K sets
// no animation, L makes a pop-up-to inclusive, N steps from a graph to its start destination
// (null after a destination that is no graph).
package c5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    private b_2() {
    }

    public static final Function1<d_2, Unit> K = builder -> {
        builder.a = -1;
        builder.b = -1;
        return Unit.INSTANCE;
    };

    public static final Function1<E_2, Unit> L = builder -> {
        builder.a = true;
        return Unit.INSTANCE;
    };

    public static final Function1<Object, Object> N = destination -> destination instanceof w_2
            ? ((w_2) destination).e(((w_2) destination).N, true) : null;
    /** The parent of a destination (M): null at the root. */
    public static final Function1<Object, Object> M = destination -> ((u_2) destination).parent;
}
