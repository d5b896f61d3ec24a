/*
 * Logs one line per page record and keeps that record's frame rate in lastFps, volatile so readers
 * on other threads see it.
 */
package us.zoom.apm.fps

import us.zoom.core.helper.ZMLog

/**
 * Logs each page record of the monitor: its frames, frames a second over the adjusted time and
 * the count of each jank state.
 */
class MonitorJankReporter(private val config: FpsConfig, private val monitor: ZMFpsMonitor) : JankReporter {
    /** The frames a second of the last record reported. */
    @Volatile
    var lastFps: Double = 0.0
        private set

    override fun report(record: ZMFpsHandler.PageRecord) {
        // Disabled configs and empty records are skipped, so lastFps keeps the previous value.
        if (!config.enabled || record.getFrameCount() == 0) return
        // Durations are nanoseconds: 30 frames over 500,000,000 ns gives 60.0.
        lastFps = record.getFrameCount() * 1_000_000_000.0 / record.getTotalAdjustedTime()
        val states = record.getJankStates().entries.joinToString(", ") { "${it.key}=${it.value.getCount()}" }
        ZMLog.i(TAG, "%s: %s frames, %.1f fps, %s (%s)", record.getPageName(), record.getFrameCount(), lastFps, states, monitor.getName())
    }

    companion object {
        private const val TAG = "MonitorJankReporter"
    }
}
