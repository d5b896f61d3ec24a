/*
 * Dispatches on kind. Only 24 is known, and any other kind throws IllegalArgumentException when
 * run, not when built.
 */
package tasks

import pipeline.FrameProcessor

/** A job on [target]; [kind] selects which one runs. */
class SelectorRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Input has ended: the processor behind the adapter is marked ended.
            24 -> ((target as app.compose.MultiSourceAdapter).delegate as FrameProcessor).ended = true
            else -> throw IllegalArgumentException("Unknown task $kind")
        }
    }
}
