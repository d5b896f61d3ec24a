/*
 * Positions are in microseconds, as the parameter name marks, and each comes with a flag asking
 * for a reset.
 */
package output

import playback.FrameInfo

/** Told of the frames a video pipeline is given: their info, speed, position, output size and end. */
interface FrameListener {
    fun onFrameInfo(frameInfo: FrameInfo)
    fun setSpeed(speed: Float)
    fun setPosition(positionUs: Long, resetPosition: Boolean)
    fun onOutputSizeChanged(width: Int, height: Int)
    fun onEnded()
}
