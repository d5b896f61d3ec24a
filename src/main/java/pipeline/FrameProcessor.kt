/*
 * Holds a frame processor's mutable playback state, which PositionTask, SizeTask and SpeedTask
 * write from its executor.
 */
package pipeline

import playback.FrameInfo
import java.util.concurrent.Executor

/**
 * A video frame processor's state, changed only by tasks run on its [executor]: the info of the
 * frames coming, the speed and position it plays at, its output size and whether input ended.
 * [positionReset] is raised when the position goes back to zero.
 */
class FrameProcessor(@JvmField val executor: Executor) {
    /**
     * Volatile, unlike the other fields, so a write is seen by threads outside the executor.
     */
    @JvmField
    @Volatile
    var positionReset = false

    @JvmField
    var frameInfo: FrameInfo? = null

    @JvmField
    var speed = 1f

    @JvmField
    var positionUs = 0L

    @JvmField
    var outputWidth = 0

    @JvmField
    var outputHeight = 0

    @JvmField
    var ended = false
}
