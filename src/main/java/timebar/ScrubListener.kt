/*
 * One scrub comes as a start, any number of moves, then a stop.
 */
package timebar

/** Told when the user starts, moves and stops scrubbing a [ScrubBar], with the position under the finger (ms). */
interface ScrubListener {
    fun onScrubStart(timeBar: ScrubBar, position: Long)

    fun onScrubMove(timeBar: ScrubBar, position: Long)

    /**
     * fromUser tells whether the stop came from the user.
     */
    fun onScrubStop(timeBar: ScrubBar, position: Long, fromUser: Boolean)
}
