// Stand-in for Kb.b_2, an obfuscated class of Airship's remote-data support: a response payload
// read from JSON; a reads its map, a JSON value that is no map giving an empty one.
package Kb;

public final class b_2 {
    public final zc.c data;

    private b_2(zc.c data) {
        this.data = data;
    }

    public static b_2 a(zc.g_2 json) {
        return new b_2(json.x());
    }
}
