// Stand-in for kotlin.collections.M_2, an obfuscated class of the Kotlin standard library as
// bundled: p is the empty set.
package kotlin.collections;

import java.util.Collections;
import java.util.Set;

public final class M_2 {
    private M_2() {
    }

    public static final Set<Object> p = Collections.emptySet();
}
