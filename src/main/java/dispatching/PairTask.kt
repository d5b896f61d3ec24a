/*
 * Runnable carrying two values and a kind; only kind 26 is handled, others throw.
 */
package dispatching

import pipeline.FrameProcessor
import playback.FrameInfo

/** A job on two values; [kind] selects which one runs. */
class PairTask(private val kind: Int, private val first: Any, private val second: Any?) : Runnable {
    override fun run() {
        // Kind 26 needs an adapter whose delegate is a FrameProcessor and a non-null FrameInfo as
        // second, or a cast throws.
        when (kind) {
            // The frames coming next: their info goes to the processor behind the adapter.
            26 -> ((first as app.compose.MultiSourceAdapter).delegate as FrameProcessor).frameInfo = second as FrameInfo
            else -> throw IllegalArgumentException("Unknown pair task $kind")
        }
    }
}
