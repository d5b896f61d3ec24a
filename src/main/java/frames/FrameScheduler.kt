/*
 * Starts at time 0 and frame 0. Example: with intervalNs 33,000,000, three updates give
 * nextFrameNs 99,000,000 and frames 3.
 */
package frames

/** Schedules frames: each [update] takes the next frame time, [intervalNs] after the last. */
class FrameScheduler(private val intervalNs: Long) {
    var nextFrameNs = 0L
        private set

    var frames = 0
        private set

    fun update() {
        nextFrameNs += intervalNs
        frames++
    }
}
