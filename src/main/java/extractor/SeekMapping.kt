/*
 * An interface an extractor hands its output so playback can seek by time.
 */
package extractor

/** Maps a time in a stream to the byte position to read from to reach it. */
interface SeekMapping {
    fun isSeekable(): Boolean

    fun getDurationUs(): Long

    /** The byte position to start reading at for [timeUs]. */
    fun getPosition(timeUs: Long): Long
}
