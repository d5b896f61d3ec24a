/*
 * Runs on a processor's executor to store a new output size.
 */
package pipeline

/** Sets the output size of the processor behind [target]. */
class SizeTask(private val target: Any, private val width: Int, private val height: Int, private val kind: Int) : Runnable {
    override fun run() {
        val processor = processorOf(target)
        // Values are stored as given, with no range check.
        processor.outputWidth = width
        processor.outputHeight = height
    }
}
