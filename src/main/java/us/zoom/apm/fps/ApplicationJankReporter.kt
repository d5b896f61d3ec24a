/*
 * Sums every page record's frames, adjusted time and per-state counts, all under the instance lock
 * so reports from several threads add up. Records that arrive while the config is disabled are
 * dropped, not counted later.
 */
package us.zoom.apm.fps

import android.app.Application

/**
 * Sums the page records of the whole application run: frames, adjusted time and the frames of
 * each jank state, per application.
 */
class ApplicationJankReporter(val app: Application, private val config: FpsConfig) : JankReporter {
    /**
     * LinkedHashMap keeps the states in the order they were first reported.
     */
    private val stateCounts: MutableMap<ZMFpsHandler.JankState, Int> = LinkedHashMap()

    var frameCount: Int = 0
        private set
    var totalAdjustedTime: Long = 0
        private set

    @Synchronized
    override fun report(record: ZMFpsHandler.PageRecord) {
        if (!config.enabled) return
        frameCount += record.getFrameCount()
        // Adjusted time is in nanoseconds: 120 frames over 2,000,000,000 ns gives getAverageFps
        // 60.0.
        totalAdjustedTime += record.getTotalAdjustedTime()
        // Adds each state's count to its running total; a state never reported reads as 0 from
        // getCount.
        record.getJankStates().forEach { (state, stats) ->
            stateCounts[state] = (stateCounts[state] ?: 0) + stats.getCount()
        }
    }

    @Synchronized
    fun getCount(state: ZMFpsHandler.JankState): Int = stateCounts[state] ?: 0

    /** Frames a second over all records, 0 before the first. */
    @Synchronized
    fun getAverageFps(): Double =
        if (totalAdjustedTime == 0L) 0.0 else frameCount * 1_000_000_000.0 / totalAdjustedTime
}
