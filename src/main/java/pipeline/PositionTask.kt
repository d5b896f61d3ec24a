/*
 * Runs on a processor's executor to set its position.
 */
package pipeline

/** Moves the processor behind [target] to [positionUs]; a reset clears its ended state. */
class PositionTask(private val target: Any, private val positionUs: Long, private val resetPosition: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        val processor = processorOf(target)
        processor.positionUs = positionUs
        // Without a reset, ended keeps its value; the position is set either way.
        if (resetPosition) processor.ended = false
    }
}
