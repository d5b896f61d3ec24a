/*
 * Groups incoming frame records into per-page windows, tallies how janky each frame was, and hands
 * each finished window to the configured reporters. onFrame drives everything: it opens a
 * PageRecord for the frame's page, reports and replaces the current one when the page changes or
 * its wall-clock age passes captureInterval, then adds the frame, which may itself fill the record
 * and trigger a report. A PageRecord sums frame times in nanoseconds, puts each frame in one
 * severity state plus optional slow-stage states, and tracks runs of consecutive janky frames as
 * JankSegments. currentRecord is read and written without locking; ZMFpsMonitor delivers frames on
 * its single monitor thread.
 */
package us.zoom.apm.fps

import java.util.LinkedHashMap

import us.zoom.proguard.FpsFrameListener

class ZMFpsHandler(val config: FpsConfig) : FpsFrameListener {
    /**
     * The window being filled; null between a flush and the next frame.
     */
    private var currentRecord: PageRecord? = null

    private fun flushRecord() {
        // Captured in a local first, so a reporter that runs later on the executor still receives
        // this record after currentRecord is cleared below.
        val toReport = currentRecord ?: return
        try {
            val runRecord = {
                config.reporters.forEach {
                    it.report(toReport)
                }
            }
            val executor = config.executor
            // Without an executor the reporters run inline on the caller's thread; with one, the
            // report runs whenever the executor schedules it, possibly while a new record is
            // already being filled.
            if (executor == null) runRecord() else executor.execute(runRecord)
        } finally {
            // Clearing in finally leaves the handler ready to open a fresh record on the next
            // frame even when an inline reporter throws, while the exception still propagates out
            // of onFrame.
            currentRecord = null
        }
    }

    /**
     * Returns true when the frame filled the record and it was reported; false only if no record
     * is open, which onFrame rules out by opening one before calling this.
     */
    private fun addFrame(frameRecord: FrameRecord): Boolean {
        val currentRecord = currentRecord ?: return false
        val isFull = currentRecord.recordFrame(frameRecord)
        if (isFull) {
            flushRecord()
        }
        return isFull
    }

    override fun onFrame(frameRecord: FrameRecord) {
        var currentRecord = currentRecord
        if (currentRecord == null) {
            currentRecord =
                PageRecord(
                    pageName = frameRecord.pageName,
                    startTime = System.currentTimeMillis()
                )
            this.currentRecord = currentRecord
        } else {
            // flush if we record a new page, if the period of this continue frame is too long
            if (currentRecord.getPageName() != frameRecord.pageName || System.currentTimeMillis() - currentRecord.getStartTime() > config.captureInterval) {
                flushRecord()
                currentRecord =
                    PageRecord(
                        pageName = frameRecord.pageName,
                        startTime = System.currentTimeMillis()
                    )
                this.currentRecord = currentRecord
            }
        }
        // A full record was already flushed and cleared inside addFrame, so the next frame opens a
        // new one.
        if (addFrame(frameRecord)) {
            this.currentRecord = null
        }
    }

    /**
     * Inner so it can read the handler's config for intervals, thresholds and ratios. Units
     * differ: startTime and lastFrameTime are wall-clock milliseconds, while the totals are
     * FrameMetrics nanoseconds.
     */
    inner class PageRecord(private val pageName: String, private val startTime: Long) {
        /**
         * Every JankState is pre-filled in declaration order, so reporters see all ten states,
         * including those with a zero count.
         */
        private val jankStates: MutableMap<JankState, JankStats> = LinkedHashMap()
        private val segments: MutableList<JankSegment> = ArrayList()
        private var currentSegment: JankSegment? = null
        private var frameCount: Int = 0
        /**
         * Sum of the raw vsync delays, without the frameInterval added per frame.
         */
        private var totalFrameTime: Long = 0
        /**
         * Sum of per-frame durations after adding frameInterval; this total decides when the
         * record is full.
         */
        private var totalAdjustedTime: Long = 0
        private var lastFrameTime: Long = 0

        init {
            for (s in JankState.values()) {
                jankStates[s] = JankStats()
            }
        }

        fun getTotalAdjustedTime(): Long {
            return totalAdjustedTime
        }

        fun getLastFrameTime(): Long {
            return lastFrameTime
        }

        fun setLastFrameTime(lastFrameTime: Long) {
            this.lastFrameTime = lastFrameTime
        }

        fun getTotalFrameTime(): Long {
            return totalFrameTime
        }

        fun getJankStates(): Map<JankState, JankStats> {
            return jankStates
        }

        fun getSegments(): List<JankSegment> {
            return segments
        }

        fun getPageName(): String {
            return pageName
        }

        fun getFrameCount(): Int {
            return frameCount
        }

        fun getStartTime(): Long {
            return startTime
        }

        fun recordFrame(frameRecord: FrameRecord): Boolean {
            setLastFrameTime(System.currentTimeMillis())
            // Delay between intended and actual vsync; adding frameInterval estimates the whole
            // frame, so an on-time frame counts exactly one interval and classifies as NORMAL.
            // With a frameInterval of 16,666,666 ns, a frame 4,000,000 ns late counts as
            // 20,666,666 ns and is at least SLOW.
            val originDuration = frameRecord.vsyncTimestamp - frameRecord.intendedVsyncTimestamp
            val adjustDuration: Long = originDuration + config.frameInterval
            frameCount++
            totalAdjustedTime += adjustDuration
            totalFrameTime += originDuration
            classifyFrame(adjustDuration, frameRecord)
            // true once the adjusted frame time reaches config.captureInterval (ms, compared in ns)
            return totalAdjustedTime >= config.captureInterval * 1000000L
        }

        private fun addToStats(value: Long, state: JankState) {
            // every state is filled in init, so the lookup never yields null
            val stats = jankStates[state] ?: return
            stats.addSample(value)
        }

        /**
         * Tracks runs of consecutive frames longer than frameInterval; the first frame at or under
         * it ends the run.
         */
        private fun updateSegment(duration: Long) {
            if (duration <= config.frameInterval) {
                // frame is fine, close current segment
                currentSegment?.let {
                    it.setEndTime(System.currentTimeMillis())
                    // Segment times are wall-clock milliseconds, so the duration is the span from
                    // the back-dated start to now. A segment still open when its record is flushed
                    // keeps endTime and duration at 0.
                    it.setDuration(it.getEndTime() - it.getStartTime())
                }
                currentSegment = null
            } else {
                // frame is jank
                var segment = currentSegment
                // A new run is back-dated by the first jank frame's duration, converted from ns to
                // ms by dividing by 1,000,000: a 50,000,000 ns frame starts the segment 50 ms
                // before now.
                if (segment == null) {
                    segment =
                        JankSegment(
                            startTime = System.currentTimeMillis() - (duration / 1000000)
                        )
                    currentSegment = segment
                    segments.add(segment)
                }
                // Counts every jank frame in the run, including the one that opened it.
                currentSegment?.let { it.setFrameCount(it.getFrameCount() + 1) }
            }
        }

        private fun classifyFrame(duration: Long, record: FrameRecord) {
            // The checks run from FROZEN down, so each frame lands in exactly one of the six
            // severity states, the first whose threshold it exceeds; a value equal to a threshold
            // falls to the next state down. These six counts therefore sum to frameCount.
            addToStats(
                duration,
                when {
                    duration > config.frozenThreshold -> JankState.FROZEN
                    duration > config.heavyChoppyThreshold -> JankState.HEAVY_CHOPPY
                    duration > config.choppyThreshold -> JankState.CHOPPY
                    duration > config.hitchThreshold -> JankState.HITCH
                    duration > config.frameInterval -> JankState.SLOW
                    else -> JankState.NORMAL
                }
            )

            updateSegment(duration)

            markSlowStages(duration, record)
        }

        /**
         * Stage states are extra samples on top of the severity state, so one slow frame can count
         * under several stages and the stage counts are not part of frameCount.
         */
        private fun markSlowStages(duration: Long, record: FrameRecord) {
            if (!config.isStageAnalysisEnabled) return
            // mark as slow frame, so we can know specific stage exceed ratio
            if (duration <= config.frameInterval) return
            // A stage counts when its own time exceeds its ratio of the frame's adjusted duration;
            // with an inputRatio of 0.5, a 40,000,000 ns frame whose input took 25,000,000 ns is
            // added to SLOW_INPUT.
            if (record.inputDuration > duration * config.inputRatio) {
                addToStats(duration, JankState.SLOW_INPUT)
            }
            if (record.animationDuration > duration * config.animRatio) {
                addToStats(duration, JankState.SLOW_ANIM)
            }
            if (record.layoutMeasureDuration > duration * config.traverseRatio) {
                addToStats(duration, JankState.SLOW_TRAVERSE)
            }
            if (record.drawDuration > duration * config.drawRatio) {
                addToStats(duration, JankState.SLOW_DRAW)
            }
        }
    }

    /**
     * One run of consecutive jank frames; startTime, endTime and duration are wall-clock
     * milliseconds set by PageRecord.updateSegment.
     */
    class JankSegment(private val startTime: Long) {
        private var duration: Long = 0
        private var frameCount: Int = 0
        private var endTime: Long = 0

        fun getDuration(): Long {
            return duration
        }

        fun setFrameCount(frameCount: Int) {
            this.frameCount = frameCount
        }

        fun setDuration(duration: Long) {
            this.duration = duration
        }

        fun getEndTime(): Long {
            return endTime
        }

        fun setEndTime(endTime: Long) {
            this.endTime = endTime
        }

        fun getFrameCount(): Int {
            return frameCount
        }

        fun getStartTime(): Long {
            return startTime
        }
    }

    /**
     * Per-state count of frames and their summed adjusted duration in nanoseconds.
     */
    class JankStats {
        private var count: Int = 0
        private var totalTime: Long = 0

        fun getCount(): Int {
            return count
        }

        fun setCount(count: Int) {
            this.count = count
        }

        fun setTotalTime(totalTime: Long) {
            this.totalTime = totalTime
        }

        fun getTotalTime(): Long {
            return totalTime
        }

        fun addSample(duration: Long) {
            count++
            totalTime += duration
        }
    }

    /**
     * NORMAL, SLOW, HITCH, CHOPPY, HEAVY_CHOPPY and FROZEN are the severity states; the four SLOW_
     * stage states are filled only when stage analysis is enabled.
     */
    enum class JankState {
        NORMAL,
        SLOW,
        SLOW_INPUT,
        SLOW_ANIM,
        SLOW_TRAVERSE,
        SLOW_DRAW,
        HITCH,
        CHOPPY,
        HEAVY_CHOPPY,
        FROZEN
    }
}
