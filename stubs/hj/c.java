// Stand-in for hj.c, an obfuscated class of Compose runtime saveable (an AAR): a saver, a pair of
// functions that save a value (a) and restore it from what was saved (b); kind names which.
package hj;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c {
    public final int kind;
    public final Function2<Object, Object, Object> a;
    public final Function1<Object, Object> b;

    @SuppressWarnings("unchecked")
    public c(int kind, Object save, Object restore) {
        this.kind = kind;
        this.a = (Function2<Object, Object, Object>) save;
        this.b = (Function1<Object, Object>) restore;
    }
}
