// Stand-in for androidx.compose.ui.layout.a_2, an obfuscated Compose UI file: f chains an
// on-size-changed callback (called with the node's packed size) onto a modifier, d an
// on-positioned one.
package androidx.compose.ui.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static t1.o f(t1.o modifier, Function1<? super p2.k_2, Unit> onSizeChanged) {
        return modifier.then(onSizeChanged);
    }

    public static androidx.compose.ui.Modifier f(androidx.compose.ui.Modifier modifier, Function1<? super p2.k_2, ?> onSizeChanged) {
        return modifier.then(onSizeChanged);
    }

    /** Chains a callback told the content's position in the window (packed floats, x high) each time it is placed. */
    public static androidx.compose.ui.Modifier d(androidx.compose.ui.Modifier modifier, Function1<Object, Unit> onPositioned) {
        return modifier.then(onPositioned);
    }
}
