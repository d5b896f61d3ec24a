// Stand-in for O3.K_2, an obfuscated class of the Media3 player: the cause of a playback error,
// with the reason code it was made with.
package O3;

public class K_2 extends Exception {
    public final int reason;

    public K_2(int reason) {
        super("reason " + reason);
        this.reason = reason;
    }
}
