/*
 * Both timer methods go through the Handler's queue, so onIdle runs on that handler's thread.
 */
package app.listener

import android.os.Handler

/**
 * Watches for a response: while one is awaited, the idle task runs once timeoutMs pass without
 * the timer being restarted.
 */
class IdleStatusHandler(
    private val handler: Handler,
    private val timeoutMs: Long,
    private val onIdle: Runnable,
) {
    @JvmField
    var isWaitingForResponse = false

    fun startTimer() {
        // Removing first keeps at most one pending onIdle, so each restart pushes the deadline out
        // by a full timeoutMs.
        handler.removeCallbacks(onIdle)
        handler.postDelayed(onIdle, timeoutMs)
    }

    fun cancelTimer() {
        handler.removeCallbacks(onIdle)
    }
}
