/*
 * Callbacks a video frame processor raises for errors, rate and size changes, new output frames,
 * readiness and end of stream.
 */
package media

/** Told of a video frame processor's events. */
interface FrameProcessorListener {
    fun onProcessingError(exception: FrameProcessingException)

    fun onRateChanged(rate: Float)

    fun onOutputFrameAvailable(timestamp: Long, flag: Boolean)

    fun onReady()

    fun onEnded()

    fun onOutputSizeChanged(width: Int, height: Int)
}
