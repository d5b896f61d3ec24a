/*
 * Carries the ticker and the tracker registry that detection passes use, and picks out the
 * trackers with enough calls to be judged.
 */
package outlier;

import com.google.common.base.Ticker;

import java.util.ArrayList;

import tracking.Registry;

/** Judges a channel's hosts at each detection pass, by the time the ticker gives. */
public final class FailureDetector {
    public final Ticker ticker;
    public final Registry registry;
    /** The time of the pass under way. */
    public long now;

    public FailureDetector(Ticker ticker, Registry registry) {
        this.ticker = ticker;
        this.registry = registry;
    }

    /** The trackers with at least minimumCalls calls in the set being judged. */
    public static ArrayList<CallTracker> collect(Registry registry, Integer minimumCalls) {
        ArrayList<CallTracker> result = new ArrayList<>();
        for (CallTracker tracker : registry.entries.values()) {
            // The threshold is inclusive: with a minimum of 100, a tracker with 100 calls is kept
            // and one with 99 is left out. A null minimum throws on unboxing.
            if (tracker.total() >= minimumCalls.intValue()) {
                result.add(tracker);
            }
        }
        return result;
    }
}
