// Stand-in for lk.b_2, an obfuscated class of kotlinx.serialization's internals: a descriptor with
// the class (b) it describes in context.
package lk;

import kotlin.reflect.KClass;

public final class b_2 implements g_2 {
    public final KClass<?> b;

    public b_2(KClass<?> type) {
        this.b = type;
    }
}
