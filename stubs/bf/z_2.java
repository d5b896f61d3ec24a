// Stand-in for bf.z_2, the chat SDK's settings store under an obfuscated name: h reads a setting
// (or the default), i writes one, a clears all.
package bf;

import De.a_2;
import java.util.concurrent.ConcurrentHashMap;

public final class z_2 {
    private static final ConcurrentHashMap<a_2, String> values = new ConcurrentHashMap<>();

    private z_2() {
    }

    public static String h(a_2 key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public static void i(a_2 key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static void a() {
        values.clear();
    }
}
