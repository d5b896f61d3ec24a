/*
 * Immutable: triggered returns a copy with count one higher.
 */
package model

/**
 * A schedule the automation engine keeps: it fires on events of [triggerType] until [end] (epoch
 * millis; 0 means it never ends). [count] is how often it has fired.
 */
class Schedule(val id: String, val group: String?, val triggerType: String, val end: Long, val count: Int = 0) {
    /**
     * An end of 0 never expires; an end of 1000 expires once now reaches 1000.
     */
    fun isExpired(now: Long): Boolean = end in 1..now

    fun triggered(): Schedule = Schedule(id, group, triggerType, end, count + 1)
}
