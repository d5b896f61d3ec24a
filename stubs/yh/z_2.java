// Stand-in for yh.z_2, an obfuscated class of Ktor's HTTP support (not published under this name):
// a builder of URL parameters, each name holding its values in the order they were added.
package yh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class z_2 {
    public final Map<String, List<String>> values;

    public z_2(int initialCapacity) {
        values = new LinkedHashMap<>(Math.max(initialCapacity, 1));
    }

    /** Adds value under name, after the values it has. */
    public void append(String name, String value) {
        List<String> list = values.get(name);
        if (list == null) {
            list = new ArrayList<>();
            values.put(name, list);
        }
        list.add(value);
    }
}
