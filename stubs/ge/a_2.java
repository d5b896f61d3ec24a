// Stand-in for ge.a_2, the chat SDK's feature flags under an obfuscated name: b reads a flag's
// value as text (or the default), a sets one.
package ge;

import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final ConcurrentHashMap<String, String> flags = new ConcurrentHashMap<>();

    private a_2() {
    }

    public static String b(String key, String defaultValue) {
        String value = flags.get(key);
        return value != null ? value : defaultValue;
    }

    public static void a(String key, String value) {
        flags.put(key, value);
    }
}
