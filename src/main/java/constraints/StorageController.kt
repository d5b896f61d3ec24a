/*
 * Records which tracker a constraint reads, with a kind number chosen by the constructor overload
 * that was called. The private primary constructor takes the tracker as Any, so every public
 * overload funnels into it.
 */
package constraints

import trackers.NetworkStateTracker

/**
 * A work constraint read from one tracker. The constructor chooses it: a broadcast tracker alone
 * (kind 0), with a Byte (kind 1) or with a Char (kind 2); the network tracker with its kind (2 or
 * 3 as the callers pass).
 */
class StorageController private constructor(val tracker: Any, val kind: Int, @Suppress("UNUSED_PARAMETER") primary: Unit) {
    constructor(tracker: BroadcastConstraintTracker) : this(tracker, 0, Unit)

    /**
     * The Byte and Char arguments only select the overload and are never read; only the stored
     * kind differs.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(tracker: BroadcastConstraintTracker, marker: Byte) : this(tracker, 1, Unit)

    @Suppress("UNUSED_PARAMETER")
    constructor(tracker: BroadcastConstraintTracker, marker: Char) : this(tracker, 2, Unit)

    /**
     * kind is stored as passed, so the tracker's type, not kind alone, tells this case apart from
     * the broadcast ones.
     */
    constructor(tracker: NetworkStateTracker, kind: Int) : this(tracker, kind, Unit)
}
