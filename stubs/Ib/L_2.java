// Stand-in for Ib.L_2, an obfuscated class of Airship's automation (an AAR): a time zone by its
// identifiers (the first known one is used), with an offset from UTC to fall back on (null: none) and
// what to do when no identifier is known.
package Ib;

import java.util.List;

public final class L_2 extends S_2 {
    public final List<String> identifiers;
    public final Rj.b_2 fallbackUtcOffset;
    public final K_2 failureMode;

    public L_2(List<String> identifiers, Rj.b_2 fallbackUtcOffset, K_2 failureMode) {
        this.identifiers = identifiers;
        this.fallbackUtcOffset = fallbackUtcOffset;
        this.failureMode = failureMode;
    }
}
