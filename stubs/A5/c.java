// Stand-in for A5.c, an obfuscated class of helpers (an AAR's): f remembers an interaction source in
// the composer; r requires a JSON value's field to be a map; l joins a message and a value.
package A5;

public final class c {
    private c() {
    }

    public static F0.k_2 f(h1.r_2 composer) {
        Object source = new F0.k_2();
        composer.m0(source);
        return (F0.k_2) source;
    }

    public static zc.c r(String key, String message, zc.g_2 json) throws zc.a_2 {
        zc.c map = json.B();
        zc.g_2 value = map.b(key);
        zc.c field = value == null ? null : value.x();
        if (field == null) {
            throw new zc.a_2("Missing required field: '" + key + "' (" + message + ")");
        }
        return field;
    }

    public static String l(String message, Object value) {
        return message + value;
    }
}
