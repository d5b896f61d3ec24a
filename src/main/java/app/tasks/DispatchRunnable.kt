/*
 * Runs the delayed check against the ViewProvider passed as target; any other target fails the
 * cast and throws.
 */
package app.tasks

import app.lifecycle.ViewProvider

/**
 * The activity monitor's delayed background check (kind 7): when no activity has started again
 * since the last stop, the app is in the background from the stop time on.
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val provider = target as ViewProvider
        if (provider.resumedCount == 0 && provider.hasStarted) {
            // Clearing hasStarted first makes a second run of the same check do nothing.
            provider.hasStarted = false
            provider.visible.update(null, false)
            provider.ticker.onDurationStart(provider.lastStopTime)
        }
    }
}
