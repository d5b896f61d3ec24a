// Stand-in for vb.y_2, an obfuscated class of a bundled library: an immutable map of values; x
// makes one from a map.
package vb;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class y_2 {
    public final Map<Object, Object> a;

    private y_2(Map<Object, Object> values) {
        this.a = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static y_2 x(Map<Object, Object> values) {
        return new y_2(values);
    }
}
