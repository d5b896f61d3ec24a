// Stand-in for app.common.g0_2, an obfuscated class of AndroidX DataStore (an AAR): an update message
// waiting in the store's queue; b is the deferred its caller waits on (a Uj.t_2).
package app.common;

public final class g0_2 {
    public final Uj.t_2 b;

    public g0_2(Uj.t_2 ack) {
        this.b = ack;
    }
}
