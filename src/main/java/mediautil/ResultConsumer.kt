/*
 * Single-method callback that receives each group of parsed cues.
 */
package mediautil

import subtitle.TimedCues

/** Takes each group of cues a parse produces. */
fun interface ResultConsumer {
    fun accept(cues: TimedCues)
}
