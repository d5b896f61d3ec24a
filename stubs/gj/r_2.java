// Stand-in for gj.r_2, an obfuscated class of helpers (an AAR's): y gives the map under key of a JSON
// map, or null when it is absent or not a map.
package gj;

public final class r_2 {
    private r_2() {
    }

    public static zc.c y(String key, zc.c json) {
        zc.g_2 value = json.b(key);
        return value == null ? null : value.x();
    }
}
