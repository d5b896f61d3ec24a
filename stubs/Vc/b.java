// Stand-in for Vc.b, an obfuscated class of Airship's runtime config: the config state; K is the
// remote config when one came, s gives the state as it is now.
package Vc;

public final class b {
    public volatile c K;

    public b s() {
        b snapshot = new b();
        snapshot.K = K;
        return snapshot;
    }
}
