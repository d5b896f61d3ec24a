/*
 * Maps each run's token to its stop action; removing before running makes each stop action run at
 * most once.
 */
package work

import java.util.concurrent.ConcurrentHashMap

/** Keeps the work running now, by token, and stops it on request. */
class Processor {
    private val running = ConcurrentHashMap<StartStopToken, Runnable>()

    /** Records [token]'s run; [onStop] is what stops it. */
    fun startWork(token: StartStopToken, onStop: Runnable) {
        // A token started twice keeps only the latest stop action.
        running[token] = onStop
    }

    /** Stops [token]'s run for [reason]; false when it isn't running. */
    fun stopWork(token: StartStopToken, reason: Int): Boolean {
        val onStop = running.remove(token) ?: return false
        onStop.run()
        return true
    }
}
