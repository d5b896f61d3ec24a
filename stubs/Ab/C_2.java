// Stand-in for Ab.C_2, an obfuscated class of Airship's layout support: an icon read from its JSON
// map (k), kept as that map.
package Ab;

public final class C_2 {
    public final zc.c json;

    private C_2(zc.c json) {
        this.json = json;
    }

    public static C_2 k(zc.c json) {
        return new C_2(json);
    }
}
