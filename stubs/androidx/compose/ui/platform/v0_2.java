// Stand-in for androidx.compose.ui.platform.v0_2, an obfuscated class of Compose UI (an AAR): a
// graphics layer owner; H draws its content on a canvas into a layer (null when it has none).
package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class v0_2 {
    public Function2<Object, Object, Unit> H;

    public v0_2(Function2<Object, Object, Unit> draw) {
        this.H = draw;
    }
}
