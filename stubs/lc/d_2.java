// Stand-in for lc.d_2, an obfuscated class of an outside analytics SDK (an AAR): an event to report,
// wrapping its payload.
package lc;

public final class d_2 {
    public final Object payload;

    public d_2(Object payload) {
        this.payload = payload;
    }
}
