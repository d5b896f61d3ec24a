/*
 * Holds the FPS monitor's settings, fixed by Builder at build time except frameInterval and the
 * reporters list. getRefreshRate swaps the 60 Hz default frame interval for the display's own, so
 * it has to run before frames are graded against that interval. The jank thresholds are fixed at
 * 50, 100, 300 and 700 ms, held in nanoseconds.
 */
package us.zoom.apm.fps

import android.view.WindowManager
import java.util.concurrent.Executor

/**
 * How the FPS monitor groups and grades frames. Durations of frames and thresholds are in
 * nanoseconds; captureInterval, the longest span of one page record, is in milliseconds.
 */
class FpsConfig private constructor(builder: Builder) {
    val enabled: Boolean = builder.enabled
    val captureInterval: Long = builder.captureInterval
    val isStageAnalysisEnabled: Boolean = builder.stageAnalysisEnabled
    val executor: Executor? = builder.executor
    /**
     * Starts empty and is filled after build.
     */
    val reporters: MutableList<JankReporter> = ArrayList()

    /** One frame at the display's refresh rate; 60 Hz until getRefreshRate has read the display. */
    var frameInterval: Long = NANOS_PER_SECOND / DEFAULT_REFRESH_RATE
        private set
    val hitchThreshold: Long = 50 * NANOS_PER_MILLI
    val choppyThreshold: Long = 100 * NANOS_PER_MILLI
    val heavyChoppyThreshold: Long = 300 * NANOS_PER_MILLI
    val frozenThreshold: Long = 700 * NANOS_PER_MILLI

    /** Shares of a slow frame's time above which its stage counts as the slow one. */
    val inputRatio: Double = 0.5
    val animRatio: Double = 0.5
    val traverseRatio: Double = 0.5
    val drawRatio: Double = 0.5

    /** Reads the display's refresh rate (frames a second) and sets frameInterval from it. */
    @Suppress("DEPRECATION")
    fun getRefreshRate(windowManager: WindowManager): Long {
        val rate = windowManager.defaultDisplay.refreshRate.toLong()
        // Integer maths: 60 Hz gives 16,666,666 ns, and a reported 59.94 Hz truncates to 59 and
        // 16,949,152 ns; a rate of 0 or less keeps the previous interval.
        if (rate > 0) frameInterval = NANOS_PER_SECOND / rate
        return rate
    }

    class Builder {
        /**
         * Defaults: disabled, a 1000 ms capture interval, no stage analysis and no executor.
         */
        internal var enabled = false
        internal var captureInterval = 1000L
        internal var stageAnalysisEnabled = false
        internal var executor: Executor? = null

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun setCaptureInterval(millis: Long) = apply { this.captureInterval = millis }

        fun setStageAnalysisEnabled(enabled: Boolean) = apply { this.stageAnalysisEnabled = enabled }

        fun setExecutor(executor: Executor?) = apply { this.executor = executor }

        fun build() = FpsConfig(this)
    }

    companion object {
        private const val NANOS_PER_SECOND = 1_000_000_000L
        private const val NANOS_PER_MILLI = 1_000_000L
        private const val DEFAULT_REFRESH_RATE = 60L
    }
}
