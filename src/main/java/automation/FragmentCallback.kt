/*
 * Holds one schedule's mutable run record and the rules for moving it between states. Every state
 * change goes through setState, which stamps the date only on a real change. The limit and expiry
 * checks read the schedule's own limit and end date.
 */
package automation

import schedules.Schedule
import schedules.ScheduleInfo

/**
 * What the automation engine keeps for one [schedule]: its [state] since [stateChangeDate], how many
 * times it has run, what triggered it and what its preparation gave, the trigger session and the id
 * of the current execution.
 */
class FragmentCallback(
    var schedule: Schedule,
    var state: ScheduleState,
    var stateChangeDate: Long,
    var executionCount: Int,
    var triggerInfo: Any?,
    var preparedScheduleInfo: ScheduleInfo?,
    var triggerSessionId: String?,
    var executionId: String,
) {
    /** Whether the schedule has run as many times as its limit allows (never with no limit). */
    fun hasReachedLimit(): Boolean = schedule.limit > 0 && executionCount >= schedule.limit

    /** Whether the schedule's end date is before [now]. */
    fun isExpired(now: Long): Boolean = schedule.endDate?.let { it < now } ?: false

    /**
     * True when the current state is one of the given states.
     */
    fun isInState(states: Set<ScheduleState>): Boolean = state in states

    /** Back to waiting for a trigger, forgetting the last trigger and preparation. */
    fun markIdle(now: Long) {
        setState(ScheduleState.IDLE, now)
        triggerInfo = null
        preparedScheduleInfo = null
    }

    fun markFinished(now: Long) {
        setState(ScheduleState.FINISHED, now)
        // Finishing clears only the prepared info; triggerInfo stays.
        preparedScheduleInfo = null
    }

    /**
     * Because the date is stamped only on a real change, calling markIdle on an idle schedule
     * keeps its old date.
     */
    private fun setState(newState: ScheduleState, now: Long) {
        if (state != newState) {
            state = newState
            stateChangeDate = now
        }
    }
}
