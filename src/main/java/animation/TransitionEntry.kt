/*
 * Tracks one animated value inside a shared transition. The transition's running flag is in an
 * observable holder; each entry keeps mutable start, target and animation fields that begin as
 * null.
 */
package animation

import h1.a0_2

/**
 * One value animated by a [transition]: the values it animates between, its current [animation],
 * and whether it has [finished] or waits for its first frame ([startPending]).
 */
class TransitionEntry(@JvmField val transition: Transition, @JvmField val converter: Any?) {
    /** The transition an entry belongs to; [runningState] is true while it runs. */
    class Transition(@JvmField val runningState: a0_2)

    @JvmField var initialValue: Number? = null
    @JvmField var targetValue: Number? = null
    @JvmField var animation: TargetAnimation? = null
    /**
     * Entries start finished, so one that has never been started counts as done.
     */
    @JvmField var finished: Boolean = true
    @JvmField var startPending: Boolean = false
}
