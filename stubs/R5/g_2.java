// Stand-in for R5.g_2, an obfuscated class of WorkManager (an AAR): the network request a work
// needs, in its stored form (empty when none).
package R5;

public final class g_2 {
    public final byte[] stored;

    public g_2(byte[] stored) {
        this.stored = stored == null ? new byte[0] : stored.clone();
    }
}
