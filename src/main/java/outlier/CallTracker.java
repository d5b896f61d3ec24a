/*
 * markOutlier records the pass time as ejectionOffset and counts the ejection, while restore only
 * clears the flag. The count and the offset therefore stay for later passes.
 */
package outlier;

import app.camera.stream.SharedStateHolder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts one host's calls in two sets, each a pair of counters (primary successes, secondary
 * failures): calls are counted into previous, and a detection pass swaps the sets and judges the
 * one just filled, now current. An ejected host takes no calls until the pass that restores it.
 */
public final class CallTracker {
    public final String name;
    public final DetectorConfig policy;
    public SharedStateHolder current = new SharedStateHolder(28);
    public SharedStateHolder previous = new SharedStateHolder(28);
    public int ejections;
    public long ejectionOffset;
    private boolean ejected;

    public CallTracker(String name, DetectorConfig policy) {
        this.name = name;
        this.policy = policy;
    }

    /** The calls counted in the set being judged. */
    public long total() {
        // Both counters are cast to AtomicLong, so the holders must hold AtomicLongs. For example,
        // 90 successes and 10 failures give 100.
        return ((AtomicLong) current.primary).get() + ((AtomicLong) current.secondary).get();
    }

    public void markOutlier(long now) {
        ejected = true;
        ejectionOffset = now;
        // The ejection count only grows; nothing here resets it.
        ejections++;
    }

    public boolean isEjected() {
        return ejected;
    }

    public void restore() {
        ejected = false;
    }

    @Override
    public String toString() {
        return name;
    }
}
