// Stand-in for M5.c, an obfuscated class of WorkManager (an AAR): a constraint's state as a
// controller reports it; met tells whether the constraint holds.
package M5;

public final class c {
    public final boolean met;
    public final int reason;

    public c(boolean met, int reason) {
        this.met = met;
        this.reason = reason;
    }
}
