/*
 * transitionTo is the only place that changes state and stateSince, so stateSince always holds the
 * time of the last change. reset and finish both go through it.
 */
package triggers

/**
 * A trigger whose content is shown in a fragment: its [state], since when ([stateSince]), the
 * [info] its view reported, and how it finished. It is pending while it waits past its last change
 * ([pendingUntil]); it expires [timeoutMs] after it was triggered.
 */
class FragmentCallback(val id: String, private val timeoutMs: Long) {
    var state: TriggerState = TriggerState.IDLE
        private set
    var stateSince: Long = 0L
        private set
    var info: Any? = null

    /** Until when the trigger waits before its content may be prepared (0: not waiting). */
    var pendingUntil: Long = 0L

    /** Whether the content was shown when the trigger finished (null: not finished). */
    var shown: Boolean? = null
        private set

    fun hasState(states: List<TriggerState>): Boolean = state in states

    /**
     * Pending only while pendingUntil is later than the last change. With stateSince 100, a
     * pendingUntil of 150 is pending, and a change at 200 ends it without clearing pendingUntil.
     */
    fun isPending(): Boolean = pendingUntil > stateSince

    /**
     * The test is strictly greater: with timeoutMs 500 and a trigger at 1000, it expires at 1501,
     * not at 1500. Leaving TRIGGERED stops it from expiring.
     */
    fun isExpired(now: Long): Boolean = state == TriggerState.TRIGGERED && now - stateSince > timeoutMs

    fun transitionTo(next: TriggerState, now: Long) {
        state = next
        stateSince = now
    }

    /** Back to idle, dropping what the view reported. */
    fun reset(now: Long) {
        info = null
        pendingUntil = 0L
        transitionTo(TriggerState.IDLE, now)
    }

    fun finish(now: Long, shown: Boolean) {
        // reset does not clear shown, so it keeps the answer from the last finish.
        this.shown = shown
        transitionTo(TriggerState.FINISHED, now)
    }
}
