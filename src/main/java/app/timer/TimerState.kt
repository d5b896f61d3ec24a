/*
 * Only notifyStarted changes state here: it moves one span from startTime into elapsed.
 */
package app.timer

import app.flow.stateOf

/**
 * Time counted while active and in the foreground: startTime is set on a return to the
 * foreground, and notifyStarted, on going to the background, adds the span to elapsed.
 */
class TimerState(@JvmField val clock: Any) {
    @JvmField
    val foreground = stateOf(true)

    @JvmField
    val startTime = stateOf(null)

    @JvmField
    val active = stateOf(false)

    @JvmField
    var elapsed: Long = 0L

    fun notifyStarted() {
        // With no recorded start there is nothing to add, so a second call in a row adds nothing.
        val start = startTime.value as Long? ?: return
        // E.g. a start of 1000 and a current time of 4000 add 3000 ms.
        elapsed += System.currentTimeMillis() - start
        startTime.value = null
    }
}
