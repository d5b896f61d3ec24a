// Stand-in for A1.L_2, an obfuscated Compose class: the scope an anchored element is placed in;
// b sets the position provider it is placed by (the last one set wins).
package A1;

public class L_2 {
    private j_2 positionProvider;

    public static void b(L_2 scope, j_2 provider) {
        scope.positionProvider = provider;
    }

    public j_2 getPositionProvider() {
        return positionProvider;
    }
}
