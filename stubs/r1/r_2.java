// Stand-in for r1.r_2, the obfuscated name of androidx.collection's mutable int-to-int map.
package r1;

import java.util.HashMap;

public final class r_2 {
    private final HashMap<Integer, Integer> entries = new HashMap<>();

    /** Maps key to value, replacing any earlier value. */
    public void put(int key, int value) {
        entries.put(key, value);
    }

    /** The value of key, or defaultValue when none. */
    public int getOrDefault(int key, int defaultValue) {
        Integer value = entries.get(key);
        return value == null ? defaultValue : value;
    }
}
