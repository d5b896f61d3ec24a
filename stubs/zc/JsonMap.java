// Stand-in for Airship's JSON map under its obfuscated package (not published under this name):
// the names and values of one JSON object, in the order given.
package zc;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonMap {
    private final Map<String, g_2> map;

    public JsonMap(Map<String, g_2> map) {
        this.map = map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonMap && map.equals(((JsonMap) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
