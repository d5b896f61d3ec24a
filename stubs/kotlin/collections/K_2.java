// Stand-in for kotlin.collections.K_2, an obfuscated class of the Kotlin standard library as
// bundled: p is the shared empty map.
package kotlin.collections;

import java.util.Collections;
import java.util.Map;

public final class K_2 {
    public static final Map<Object, Object> p = Collections.emptyMap();

    private K_2() {
    }
}
