// Stand-in for androidx.compose.ui.platform.w0_2, an obfuscated class of Compose UI (an AAR): the
// layers waiting to be laid out (d), and b, run once none is left.
package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class w0_2 {
    public final vectors.ObjectVector d = new vectors.ObjectVector();
    public final Function0<Unit> b;

    public w0_2(Function0<Unit> onEmpty) {
        this.b = onEmpty;
    }
}
