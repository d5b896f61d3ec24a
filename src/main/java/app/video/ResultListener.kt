/*
 * Two callbacks: the job's final result, and each change of output frame size.
 */
package app.video

import app.core.ErrorResult

/** Told of a video job's outcome and of the size of the frames it puts out. */
interface ResultListener {
    fun onResult(result: ErrorResult)

    fun onOutputSizeChanged(width: Int, height: Int)
}
