/*
 * Runs on a processor's executor to store a new speed.
 */
package pipeline

/** Sets the speed of the processor behind [target] (a MultiSourceAdapter); [kind] 1 is the only one. */
class SpeedTask(private val target: Any, private val speed: Float, private val kind: Int) : Runnable {
    override fun run() {
        processorOf(target).speed = speed
    }
}

/**
 * Throws ClassCastException when target is no MultiSourceAdapter or its delegate no
 * FrameProcessor.
 */
internal fun processorOf(target: Any): FrameProcessor = (target as app.compose.MultiSourceAdapter).delegate as FrameProcessor
