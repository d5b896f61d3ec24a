/*
 * Translates between segment numbers, media times and resource ranges, all times in microseconds.
 * Counts and availability take the period duration and, where availability depends on it, the
 * current Unix time.
 */
package segments

import manifest.UriRange

/** Finds a stream's segments by time and number, with each one's place in its resource. */
interface SegmentIndex {
    fun getFirstSegmentNum(): Long
    fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentCount(periodDurationUs: Long): Long
    fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long
    fun getTimeUs(segmentNum: Long): Long
    fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long
    /**
     * Gives the URI and byte range where this segment's data lies.
     */
    fun getSegmentUrl(segmentNum: Long): UriRange
    fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    /** Whether every segment is listed, rather than made from a template. */
    fun isExplicit(): Boolean
}
