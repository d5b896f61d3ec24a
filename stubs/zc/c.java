// Stand-in for zc.c, an obfuscated class of Airship's JSON support: a JSON map. b gives the value
// under a key or null, e the value or the JSON null.
package zc;

import java.util.Collections;
import java.util.Map;

public final class c {
    private final Map<String, g_2> map;

    public c(Map<String, g_2> map) {
        this.map = map == null ? Collections.<String, g_2>emptyMap() : map;
    }

    public g_2 b(String key) {
        return map.get(key);
    }

    public g_2 e(String key) {
        g_2 value = map.get(key);
        return value == null ? g_2.NULL : value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && map.equals(((c) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
    /** This map as a JSON value (a). */
    public g_2 a() {
        return g_2.L(this);
    }

    /** The value under key (g); a missing one is an error. */
    public g_2 g(String key) throws a_2 {
        g_2 value = map.get(key);
        if (value == null) {
            throw new a_2("Missing required field: '" + key + "'");
        }
        return value;
    }
    /** The keys of the map. */
    public java.util.Set<String> keys() {
        return map.keySet();
    }
}
