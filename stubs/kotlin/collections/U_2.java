// Stand-in for kotlin.collections.U_2, an obfuscated class of the Kotlin standard library as
// bundled: e gives the empty map, p a mutable copy of a map.
package kotlin.collections;

import java.util.Collections;
import java.util.Map;

public final class U_2 {
    private U_2() {
    }

    public static Map<Object, Object> e() {
        return Collections.emptyMap();
    }
    /** A mutable copy of the map, in its order. */
    public static Map<Object, Object> p(Map<?, ?> map) {
        return new java.util.LinkedHashMap<Object, Object>(map);
    }
}
